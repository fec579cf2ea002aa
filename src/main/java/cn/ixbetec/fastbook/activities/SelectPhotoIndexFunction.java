package cn.ixbetec.fastbook.activities;

import java.util.List;

final class SelectPhotoIndexFunction implements rx.b.e {
    private final int index;

    private SelectPhotoIndexFunction(int i) {
        this.index = i;
    }

    public static rx.b.e create(int i) {
        return new SelectPhotoIndexFunction(i);
    }

    /**
     * The index fixed at creation is passed first, the list second.
     */
    public Object a(Object obj) {
        return SelectPhotoActivity.mapListWithIndex(this.index, (List) obj);
    }
}
