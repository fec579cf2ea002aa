package cn.ixbetec.fastbook.activities;

import rx.functions.Action1;

/**
 * Hands each emitted Long to onCountdownTick of the captured activity. Other
 * element types fail the cast.
 */
final class ForgetPassLongAction implements Action1 {
    private final ForgetPassActivity activity;

    private ForgetPassLongAction(ForgetPassActivity forgetPassActivity) {
        this.activity = forgetPassActivity;
    }

    public static Action1 create(ForgetPassActivity forgetPassActivity) {
        return new ForgetPassLongAction(forgetPassActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onCountdownTick((Long) obj);
    }
}
