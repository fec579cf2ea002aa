/*
 * Routes each Throwable from an RxJava stream to onRequestError on the PodActivity captured when
 * create was called.
 */
package cn.ixbetec.fastbook.activities;

final class PodRequestErrorAction implements rx.functions.Action1 {
    private final PodActivity activity;

    private PodRequestErrorAction(PodActivity podActivity) {
        this.activity = podActivity;
    }

    public static rx.functions.Action1 create(PodActivity podActivity) {
        return new PodRequestErrorAction(podActivity);
    }

    /**
     * The cast fails on items that are not Throwable.
     */
    public void call(Object obj) {
        this.activity.onRequestError((Throwable) obj);
    }
}
