/*
 * Hands each Throwable item to onPublishError of the captured SelectPhotoActivity.
 * SelectPhotoFailureAction calls the same handler, so both paths end in one place.
 */
package cn.ixbetec.fastbook.activities;

final class SelectPhotoErrorAction implements rx.functions.Action1 {
    private final SelectPhotoActivity activity;

    private SelectPhotoErrorAction(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    public static rx.functions.Action1 create(SelectPhotoActivity selectPhotoActivity) {
        return new SelectPhotoErrorAction(selectPhotoActivity);
    }

    public void call(Object obj) {
        this.activity.onPublishError((Throwable) obj);
    }
}
