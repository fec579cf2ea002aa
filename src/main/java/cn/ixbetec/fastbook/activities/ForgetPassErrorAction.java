package cn.ixbetec.fastbook.activities;

import rx.functions.Action1;

final class ForgetPassErrorAction implements Action1 {
    /**
     * Shared stateless instance. Reset errors go to the static onResetError.
     */
    private static final ForgetPassErrorAction instance = new ForgetPassErrorAction();

    private ForgetPassErrorAction() {
    }

    public static Action1 get() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ForgetPassActivity.onResetError((Throwable) obj);
    }
}
