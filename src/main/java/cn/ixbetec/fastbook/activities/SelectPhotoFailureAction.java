package cn.ixbetec.fastbook.activities;

final class SelectPhotoFailureAction implements rx.functions.Action1 {
    private final SelectPhotoActivity activity;

    private SelectPhotoFailureAction(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    public static rx.functions.Action1 create(SelectPhotoActivity selectPhotoActivity) {
        return new SelectPhotoFailureAction(selectPhotoActivity);
    }

    /**
     * Forwards failures to onPublishError; a non-Throwable item throws ClassCastException before
     * reaching the activity.
     */
    public void call(Object obj) {
        this.activity.onPublishError((Throwable) obj);
    }
}
