package cn.ixbetec.fastbook.activities;

import java.util.List;

/**
 * Keeps no state, so create always hands out the single shared instance.
 */
final class SelectPhotoListFunction implements rx.b.e {
    private static final SelectPhotoListFunction INSTANCE = new SelectPhotoListFunction();

    private SelectPhotoListFunction() {
    }

    public static rx.b.e create() {
        return INSTANCE;
    }

    public Object a(Object obj) {
        return SelectPhotoActivity.mapList((List) obj);
    }
}
