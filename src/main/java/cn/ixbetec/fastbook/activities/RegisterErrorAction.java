/*
 * Passes each Throwable from an RxJava stream to onCountdownError of the captured
 * RegisterActivity. That is a different handler from the ones onSubmitError and
 * onVerificationCodeError provide.
 */
package cn.ixbetec.fastbook.activities;

final class RegisterErrorAction implements rx.functions.Action1 {
    private final RegisterActivity activity;

    private RegisterErrorAction(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public static rx.functions.Action1 create(RegisterActivity registerActivity) {
        return new RegisterErrorAction(registerActivity);
    }

    public void call(Object obj) {
        this.activity.onCountdownError((Throwable) obj);
    }
}
