package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.db.PhotoModel;

final class SelectPhotoDbFunction implements rx.b.e {
    private static final SelectPhotoDbFunction INSTANCE = new SelectPhotoDbFunction();

    private SelectPhotoDbFunction() {
    }

    public static rx.b.e create() {
        return INSTANCE;
    }

    /**
     * Result is whatever mapPhoto returns; non-PhotoModel input throws ClassCastException.
     */
    public Object a(Object obj) {
        return SelectPhotoActivity.mapPhoto((PhotoModel) obj);
    }
}
