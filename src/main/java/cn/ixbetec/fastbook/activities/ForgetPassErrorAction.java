package cn.ixbetec.fastbook.activities;

import rx.functions.Action1;

final class ForgetPassErrorAction implements Action1 {
    /**
     * Shared stateless instance. Send-code errors go to the static onSendCodeError.
     */
    private static final ForgetPassErrorAction instance = new ForgetPassErrorAction();

    private ForgetPassErrorAction() {
    }

    public static Action1 get() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ForgetPassActivity.onSendCodeError((Throwable) obj);
    }
}
