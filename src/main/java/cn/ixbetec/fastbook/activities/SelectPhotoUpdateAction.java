/*
 * Hands each List item to showGroupsFromDates on the captured SelectPhotoActivity. That is a
 * different handler from the one SelectPhotoListAction calls.
 */
package cn.ixbetec.fastbook.activities;

import java.util.List;

final class SelectPhotoUpdateAction implements rx.functions.Action1 {
    private final SelectPhotoActivity activity;

    private SelectPhotoUpdateAction(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    public static rx.functions.Action1 create(SelectPhotoActivity selectPhotoActivity) {
        return new SelectPhotoUpdateAction(selectPhotoActivity);
    }

    /**
     * The raw List cast only checks that the item is a List.
     */
    public void call(Object obj) {
        this.activity.showGroupsFromDates((List) obj);
    }
}
