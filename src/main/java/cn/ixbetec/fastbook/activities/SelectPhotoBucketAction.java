/*
 * Passes each MediaStoreBucket emitted by an RxJava stream to addBucket of the captured
 * SelectPhotoActivity, so the activity is called once per bucket item.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.objs.MediaStoreBucket;

final class SelectPhotoBucketAction implements rx.functions.Action1 {
    private final SelectPhotoActivity activity;

    private SelectPhotoBucketAction(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    public static rx.functions.Action1 create(SelectPhotoActivity selectPhotoActivity) {
        return new SelectPhotoBucketAction(selectPhotoActivity);
    }

    /**
     * Items of other types fail the cast with ClassCastException.
     */
    public void call(Object obj) {
        this.activity.addBucket((MediaStoreBucket) obj);
    }
}
