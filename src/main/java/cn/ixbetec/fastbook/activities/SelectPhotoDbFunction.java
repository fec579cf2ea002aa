/*
 * A stateless Func1 that maps each PhotoModel item to the value of the static
 * SelectPhotoActivity.getDateString. No activity instance is involved.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.db.PhotoModel;

final class SelectPhotoDbFunction implements rx.functions.Func1 {
    /**
     * Every caller of create shares this one instance, and create needs no arguments.
     */
    private static final SelectPhotoDbFunction INSTANCE = new SelectPhotoDbFunction();

    private SelectPhotoDbFunction() {
    }

    public static rx.functions.Func1 create() {
        return INSTANCE;
    }

    /**
     * Result is whatever getDateString returns; non-PhotoModel input throws ClassCastException.
     */
    public Object call(Object obj) {
        return SelectPhotoActivity.getDateString((PhotoModel) obj);
    }
}
