/*
 * Passes each List item from an RxJava stream to showGroups on the captured SelectPhotoActivity.
 * Because List is a raw type, the element types go unchecked here.
 */
package cn.ixbetec.fastbook.activities;

import java.util.List;

final class SelectPhotoListAction implements rx.functions.Action1 {
    private final SelectPhotoActivity activity;

    private SelectPhotoListAction(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    public static rx.functions.Action1 create(SelectPhotoActivity selectPhotoActivity) {
        return new SelectPhotoListAction(selectPhotoActivity);
    }

    public void call(Object obj) {
        this.activity.showGroups((List) obj);
    }
}
