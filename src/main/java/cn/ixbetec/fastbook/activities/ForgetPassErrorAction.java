/*
 * Rx error callback that captures one ForgetPassActivity and forwards each Throwable to it; an
 * element that is not a Throwable fails the cast with ClassCastException.
 */
package cn.ixbetec.fastbook.activities;

import rx.functions.Action1;

final class ForgetPassErrorAction implements Action1 {
    /**
     * Send-code errors go to onSendCodeError of the captured activity.
     */
    private final ForgetPassActivity activity;

    private ForgetPassErrorAction(ForgetPassActivity forgetPassActivity) {
        this.activity = forgetPassActivity;
    }

    /**
     * Returns a new instance on every call rather than a shared one, because each instance holds
     * its own activity.
     */
    public static Action1 get(ForgetPassActivity forgetPassActivity) {
        return new ForgetPassErrorAction(forgetPassActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onSendCodeError((Throwable) obj);
    }
}
