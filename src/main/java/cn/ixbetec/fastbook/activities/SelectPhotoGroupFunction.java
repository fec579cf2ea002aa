package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.PhotoGroupItem;

final class SelectPhotoGroupFunction implements rx.b.e {
    private static final SelectPhotoGroupFunction INSTANCE = new SelectPhotoGroupFunction();

    private SelectPhotoGroupFunction() {
    }

    public static rx.b.e create() {
        return INSTANCE;
    }

    /**
     * Input must be a PhotoGroupItem; the value from mapGroupItem is returned as is.
     */
    public Object a(Object obj) {
        return SelectPhotoActivity.mapGroupItem((PhotoGroupItem) obj);
    }
}
