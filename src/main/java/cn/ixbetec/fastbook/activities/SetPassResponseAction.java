/*
 * Forwards each SetPasswordResponse from an RxJava stream to handleSetPasswordResponse of the
 * SetPassActivity captured at creation. SetPassErrorAction carries failures to handleError on the
 * same kind of activity.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.SetPasswordResponse;

final class SetPassResponseAction implements rx.functions.Action1 {
    private final SetPassActivity activity;

    private SetPassResponseAction(SetPassActivity setPassActivity) {
        this.activity = setPassActivity;
    }

    public static rx.functions.Action1 create(SetPassActivity setPassActivity) {
        return new SetPassResponseAction(setPassActivity);
    }

    /**
     * Expects a SetPasswordResponse; any other type throws ClassCastException before
     * handleSetPasswordResponse is reached.
     */
    public void call(Object obj) {
        this.activity.handleSetPasswordResponse((SetPasswordResponse) obj);
    }
}
