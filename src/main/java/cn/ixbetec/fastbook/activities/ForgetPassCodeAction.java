package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import rx.functions.Action1;

/**
 * The address is captured at creation, so onVerifyResponse receives the value as it was when this
 * action was built, paired with the response.
 */
final class ForgetPassCodeAction implements Action1 {
    private final ForgetPassActivity activity;
    private final String address;

    private ForgetPassCodeAction(ForgetPassActivity forgetPassActivity, String address) {
        this.activity = forgetPassActivity;
        this.address = address;
    }

    public static Action1 create(ForgetPassActivity forgetPassActivity, String address) {
        return new ForgetPassCodeAction(forgetPassActivity, address);
    }

    @Override
    public void call(Object obj) {
        this.activity.onVerifyResponse(this.address, (BaseResponse) obj);
    }
}
