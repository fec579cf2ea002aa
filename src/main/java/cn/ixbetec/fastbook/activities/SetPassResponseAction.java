package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.SetPasswordResponse;

final class SetPassResponseAction implements rx.b.b {
    private final SetPassActivity activity;

    private SetPassResponseAction(SetPassActivity setPassActivity) {
        this.activity = setPassActivity;
    }

    public static rx.b.b create(SetPassActivity setPassActivity) {
        return new SetPassResponseAction(setPassActivity);
    }

    /**
     * Expects a SetPasswordResponse; any other type throws ClassCastException before
     * onSetPasswordResponse is reached.
     */
    public void call(Object obj) {
        this.activity.onSetPasswordResponse((SetPasswordResponse) obj);
    }
}
