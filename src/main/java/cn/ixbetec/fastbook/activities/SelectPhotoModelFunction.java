/*
 * Maps each PhotoModel item to the result of the static toImgObj, passing along the
 * GroupedObservable captured at creation, so every item is paired with that one group.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.db.PhotoModel;

final class SelectPhotoModelFunction implements rx.functions.Func1 {
    private final rx.observables.GroupedObservable group;

    private SelectPhotoModelFunction(rx.observables.GroupedObservable group) {
        this.group = group;
    }

    public static rx.functions.Func1 create(rx.observables.GroupedObservable group) {
        return new SelectPhotoModelFunction(group);
    }

    public Object call(Object obj) {
        return SelectPhotoActivity.toImgObj(this.group, (PhotoModel) obj);
    }
}
