package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.LoginResponse;
import rx.functions.Action1;

/**
 * The account string is captured at creation, so handlePasswordLogin pairs each LoginResponse with the
 * account this action was built for.
 */
final class LoginAccountResponseAction implements Action1 {
    private final LoginActivity activity;
    private final String account;

    private LoginAccountResponseAction(LoginActivity loginActivity, String account) {
        this.activity = loginActivity;
        this.account = account;
    }

    public static Action1 create(LoginActivity loginActivity, String account) {
        return new LoginAccountResponseAction(loginActivity, account);
    }

    @Override
    public void call(Object obj) {
        this.activity.handlePasswordLogin(this.account, (LoginResponse) obj);
    }
}
