/*
 * Maps each List item to the result of the static createPreview, pairing it with the int fixed at
 * creation. A new instance is made for each index.
 */
package cn.ixbetec.fastbook.activities;

import java.util.List;

final class SelectPhotoIndexFunction implements rx.functions.Func1 {
    private final int index;

    private SelectPhotoIndexFunction(int i) {
        this.index = i;
    }

    public static rx.functions.Func1 create(int i) {
        return new SelectPhotoIndexFunction(i);
    }

    public Object call(Object obj) {
        return SelectPhotoActivity.createPreview(this.index, (List) obj);
    }
}
