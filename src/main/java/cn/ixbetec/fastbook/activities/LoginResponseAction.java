package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import rx.functions.Action1;

final class LoginResponseAction implements Action1 {
    /**
     * Shared stateless instance. Each BaseResponse goes to the static handleResponse without any
     * activity.
     */
    private static final LoginResponseAction instance = new LoginResponseAction();

    private LoginResponseAction() {
    }

    public static Action1 get() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        LoginActivity.handleResponse((BaseResponse) obj);
    }
}
