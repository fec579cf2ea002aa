package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.objs.PublishPreviewObj;

final class SelectPhotoPreviewAction implements rx.functions.Action1 {
    private final SelectPhotoActivity activity;
    private final int index;

    private SelectPhotoPreviewAction(SelectPhotoActivity selectPhotoActivity, int i) {
        this.activity = selectPhotoActivity;
        this.index = i;
    }

    public static rx.functions.Action1 create(SelectPhotoActivity selectPhotoActivity, int i) {
        return new SelectPhotoPreviewAction(selectPhotoActivity, i);
    }

    /**
     * Pairs every PublishPreviewObj item with the index given to create before calling
     * onPublishSuccess; the index never changes.
     */
    public void call(Object obj) {
        this.activity.onPublishSuccess(this.index, (PublishPreviewObj) obj);
    }
}
