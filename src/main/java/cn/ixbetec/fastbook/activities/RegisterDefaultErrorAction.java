/*
 * An RxJava Action1 whose create makes a fresh instance for each activity. Each error item is cast
 * to Throwable and handed on, so the activity receives the failure unchanged.
 */
package cn.ixbetec.fastbook.activities;

/**
 * Routes a code-request failure to onVerificationCodeError of the captured activity.
 */
final class RegisterDefaultErrorAction implements rx.functions.Action1 {
    private final RegisterActivity activity;

    private RegisterDefaultErrorAction(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public static rx.functions.Action1 create(RegisterActivity registerActivity) {
        return new RegisterDefaultErrorAction(registerActivity);
    }

    public void call(Object obj) {
        this.activity.onVerificationCodeError((Throwable) obj);
    }
}
