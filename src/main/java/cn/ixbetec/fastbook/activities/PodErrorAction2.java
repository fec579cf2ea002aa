package cn.ixbetec.fastbook.activities;

final class PodErrorAction2 implements rx.functions.Action1 {
    private final PodActivity activity;

    private PodErrorAction2(PodActivity podActivity) {
        this.activity = podActivity;
    }

    public static rx.functions.Action1 create(PodActivity podActivity) {
        return new PodErrorAction2(podActivity);
    }

    /**
     * The item must be a Throwable; anything else throws ClassCastException before onRequestError
     * runs.
     */
    public void call(Object obj) {
        this.activity.onRequestError((Throwable) obj);
    }
}
