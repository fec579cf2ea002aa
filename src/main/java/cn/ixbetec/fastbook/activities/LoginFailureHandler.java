/*
 * Binds one LoginActivity so that an Rx subscription can send its errors to the general timeout
 * handler; each create call makes a separate instance, and non-Throwable values fail the cast.
 */
package cn.ixbetec.fastbook.activities;

import rx.functions.Action1;

/**
 * Passes each error, to showTimeoutError of the captured activity.
 */
final class LoginFailureHandler implements Action1 {
    private final LoginActivity activity;

    private LoginFailureHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static Action1 create(LoginActivity loginActivity) {
        return new LoginFailureHandler(loginActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.showTimeoutError((Throwable) obj);
    }
}
