package cn.ixbetec.fastbook.activities;

final class SelectPhotoFailureAction implements rx.b.b {
    private final SelectPhotoActivity activity;

    private SelectPhotoFailureAction(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    public static rx.b.b create(SelectPhotoActivity selectPhotoActivity) {
        return new SelectPhotoFailureAction(selectPhotoActivity);
    }

    /**
     * Forwards failures to onFailure; a non-Throwable item throws ClassCastException before
     * reaching the activity.
     */
    public void call(Object obj) {
        this.activity.onFailure((Throwable) obj);
    }
}
