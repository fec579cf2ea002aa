package cn.ixbetec.fastbook.activities;

final class SelectPhotoErrorAction implements rx.b.b {
    private final SelectPhotoActivity activity;

    private SelectPhotoErrorAction(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    public static rx.b.b create(SelectPhotoActivity selectPhotoActivity) {
        return new SelectPhotoErrorAction(selectPhotoActivity);
    }

    /**
     * Forwards failures to onPublishError; the item must be a Throwable or ClassCastException is
     * thrown.
     */
    public void call(Object obj) {
        this.activity.onPublishError((Throwable) obj);
    }
}
