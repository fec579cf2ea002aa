/*
 * A no-argument Action0 that calls processGroups with the HashMap and index captured at creation.
 */
package cn.ixbetec.fastbook.activities;

import java.util.HashMap;

final class SelectPhotoSubmitAction implements rx.functions.Action0 {
    private final SelectPhotoActivity activity;
    /**
     * This is the same map reference given to create, so processGroups sees the map's contents at
     * the time call runs, not at the time the action was created.
     */
    private final HashMap map;
    private final int index;

    private SelectPhotoSubmitAction(SelectPhotoActivity selectPhotoActivity, HashMap hashMap, int i) {
        this.activity = selectPhotoActivity;
        this.map = hashMap;
        this.index = i;
    }

    public static rx.functions.Action0 create(SelectPhotoActivity selectPhotoActivity, HashMap hashMap, int i) {
        return new SelectPhotoSubmitAction(selectPhotoActivity, hashMap, i);
    }

    public void call() {
        this.activity.processGroups(this.map, this.index);
    }
}
