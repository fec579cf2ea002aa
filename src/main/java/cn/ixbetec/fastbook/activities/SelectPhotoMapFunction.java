/*
 * Maps each GroupedObservable item to the result of loadGroupImages on the captured
 * SelectPhotoActivity. Unlike the static helpers it needs an activity instance.
 */
package cn.ixbetec.fastbook.activities;

final class SelectPhotoMapFunction implements rx.functions.Func1 {
    private final SelectPhotoActivity activity;

    private SelectPhotoMapFunction(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    public static rx.functions.Func1 create(SelectPhotoActivity selectPhotoActivity) {
        return new SelectPhotoMapFunction(selectPhotoActivity);
    }

    /**
     * An item that is not a GroupedObservable throws ClassCastException.
     */
    public Object call(Object obj) {
        return this.activity.loadGroupImages((rx.observables.GroupedObservable) obj);
    }
}
