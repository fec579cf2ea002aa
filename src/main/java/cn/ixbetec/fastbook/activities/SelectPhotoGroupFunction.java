package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.PhotoGroupItem;

final class SelectPhotoGroupFunction implements rx.functions.Func1 {
    private static final SelectPhotoGroupFunction INSTANCE = new SelectPhotoGroupFunction();

    private SelectPhotoGroupFunction() {
    }

    public static rx.functions.Func1 create() {
        return INSTANCE;
    }

    /**
     * Input must be a PhotoGroupItem; the value from isValidGroup is returned as is.
     */
    public Object call(Object obj) {
        return SelectPhotoActivity.isValidGroup((PhotoGroupItem) obj);
    }
}
