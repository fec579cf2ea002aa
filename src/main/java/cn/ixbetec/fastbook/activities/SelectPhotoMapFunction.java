package cn.ixbetec.fastbook.activities;

final class SelectPhotoMapFunction implements rx.b.e {
    private final SelectPhotoActivity activity;

    private SelectPhotoMapFunction(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    public static rx.b.e create(SelectPhotoActivity selectPhotoActivity) {
        return new SelectPhotoMapFunction(selectPhotoActivity);
    }

    /**
     * Returns whatever loadGroupImages returns for the group, unchanged, as this function's
     * result.
     */
    public Object a(Object obj) {
        return this.activity.loadGroupImages((rx.c.a) obj);
    }
}
