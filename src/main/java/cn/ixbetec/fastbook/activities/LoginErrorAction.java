package cn.ixbetec.fastbook.activities;

import rx.functions.Action1;

final class LoginErrorAction implements Action1 {
    /**
     * Shared stateless instance. Every error is dropped.
     */
    private static final LoginErrorAction instance = new LoginErrorAction();

    private LoginErrorAction() {
    }

    public static Action1 get() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        // Errors of the device report are ignored (LoginActivity.submitDeviceInfo).
    }
}
