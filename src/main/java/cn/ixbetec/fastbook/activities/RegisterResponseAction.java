/*
 * Hands each BaseResponse item from an RxJava stream to onVerificationCodeResponse of the
 * RegisterActivity captured by create.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;

final class RegisterResponseAction implements rx.functions.Action1 {
    private final RegisterActivity activity;

    private RegisterResponseAction(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public static rx.functions.Action1 create(RegisterActivity registerActivity) {
        return new RegisterResponseAction(registerActivity);
    }

    /**
     * Items of any other type throw ClassCastException at the cast, before the activity sees them.
     */
    public void call(Object obj) {
        this.activity.onVerificationCodeResponse((BaseResponse) obj);
    }
}
