package cn.ixbetec.fastbook.activities;

import rx.functions.Action1;

final class LoginResponseAction implements Action1 {
    /**
     * Shared stateless instance. Each BaseResponse is dropped; no activity is
     * needed.
     */
    private static final LoginResponseAction instance = new LoginResponseAction();

    private LoginResponseAction() {
    }

    public static Action1 get() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        // The device report's response is ignored (LoginActivity.submitDeviceInfo).
    }
}
