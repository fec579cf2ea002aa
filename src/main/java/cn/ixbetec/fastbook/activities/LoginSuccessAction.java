package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.LoginResponse;
import rx.functions.Action1;

/**
 * Keeps the account from creation time. It hands that account and each LoginResponse
 * to the activity's handleThirdPartyLogin.
 */
final class LoginSuccessAction implements Action1 {
    private final LoginActivity activity;
    private final String account;

    private LoginSuccessAction(LoginActivity loginActivity, String account) {
        this.activity = loginActivity;
        this.account = account;
    }

    public static Action1 create(LoginActivity loginActivity, String account) {
        return new LoginSuccessAction(loginActivity, account);
    }

    @Override
    public void call(Object obj) {
        this.activity.handleThirdPartyLogin(this.account, (LoginResponse) obj);
    }
}
