package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.LessResponse;

/**
 * Hands each item to the activity; a non-LessResponse item makes the cast throw
 * ClassCastException.
 */
final class PodLessResponseAction implements rx.b.b {
    private final PodActivity activity;

    private PodLessResponseAction(PodActivity podActivity) {
        this.activity = podActivity;
    }

    public static rx.b.b create(PodActivity podActivity) {
        return new PodLessResponseAction(podActivity);
    }

    public void call(Object obj) {
        this.activity.handleLessResponse((LessResponse) obj);
    }
}
