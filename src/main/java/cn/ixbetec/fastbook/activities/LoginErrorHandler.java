package cn.ixbetec.fastbook.activities;

import rx.functions.Action1;

/**
 * Passes each error, together with the captured activity, to the static onAccountLoginError.
 */
final class LoginErrorHandler implements Action1 {
    private final LoginActivity activity;

    private LoginErrorHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static Action1 create(LoginActivity loginActivity) {
        return new LoginErrorHandler(loginActivity);
    }

    @Override
    public void call(Object obj) {
        LoginActivity.onAccountLoginError(this.activity, (Throwable) obj);
    }
}
