/*
 * Sends each Throwable item to onSubmitError on the RegisterActivity captured at creation. The
 * other register error actions reach different handlers of the same activity.
 */
package cn.ixbetec.fastbook.activities;

final class RegisterFailureAction implements rx.functions.Action1 {
    private final RegisterActivity activity;

    private RegisterFailureAction(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public static rx.functions.Action1 create(RegisterActivity registerActivity) {
        return new RegisterFailureAction(registerActivity);
    }

    public void call(Object obj) {
        this.activity.onSubmitError((Throwable) obj);
    }
}
