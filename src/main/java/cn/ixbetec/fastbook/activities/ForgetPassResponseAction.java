package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import rx.functions.Action1;

/**
 * Passes each BaseResponse to onSendCodeResponse of the captured activity. Any other
 * element type fails the cast.
 */
final class ForgetPassResponseAction implements Action1 {
    private final ForgetPassActivity activity;

    private ForgetPassResponseAction(ForgetPassActivity forgetPassActivity) {
        this.activity = forgetPassActivity;
    }

    public static Action1 create(ForgetPassActivity forgetPassActivity) {
        return new ForgetPassResponseAction(forgetPassActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onSendCodeResponse((BaseResponse) obj);
    }
}
