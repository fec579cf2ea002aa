/*
 * Feeds each Long item of an RxJava stream into updateCountdown of the captured RegisterActivity,
 * with one call per emitted value.
 */
package cn.ixbetec.fastbook.activities;

final class RegisterCountdownAction implements rx.functions.Action1 {
    private final RegisterActivity activity;

    private RegisterCountdownAction(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public static rx.functions.Action1 create(RegisterActivity registerActivity) {
        return new RegisterCountdownAction(registerActivity);
    }

    /**
     * An item that is not a Long throws ClassCastException here.
     */
    public void call(Object obj) {
        this.activity.updateCountdown((Long) obj);
    }
}
