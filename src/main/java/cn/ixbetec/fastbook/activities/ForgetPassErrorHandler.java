package cn.ixbetec.fastbook.activities;

import rx.functions.Action1;

/**
 * Forwards each error to onVerifyError on the captured activity. Each create call makes a new
 * instance.
 */
final class ForgetPassErrorHandler implements Action1 {
    private final ForgetPassActivity activity;

    private ForgetPassErrorHandler(ForgetPassActivity forgetPassActivity) {
        this.activity = forgetPassActivity;
    }

    public static Action1 create(ForgetPassActivity forgetPassActivity) {
        return new ForgetPassErrorHandler(forgetPassActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onVerifyError((Throwable) obj);
    }
}
