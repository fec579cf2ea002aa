/*
 * Forwards each LessResponse item from an RxJava stream to handlePrintResponse on the captured
 * PodActivity.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.LessResponse;

final class PodLessResponseAction implements rx.functions.Action1 {
    private final PodActivity activity;

    private PodLessResponseAction(PodActivity podActivity) {
        this.activity = podActivity;
    }

    public static rx.functions.Action1 create(PodActivity podActivity) {
        return new PodLessResponseAction(podActivity);
    }

    /**
     * An item of any other type throws ClassCastException before the activity is reached.
     */
    public void call(Object obj) {
        this.activity.handlePrintResponse((LessResponse) obj);
    }
}
