/*
 * Each GroupedObservable item goes to the static putGroup along with the HashMap given to create.
 * Every call uses that same map object, not a copy.
 */
package cn.ixbetec.fastbook.activities;

import java.util.HashMap;

final class SelectPhotoMapAction implements rx.functions.Action1 {
    private final HashMap map;

    private SelectPhotoMapAction(HashMap hashMap) {
        this.map = hashMap;
    }

    public static rx.functions.Action1 create(HashMap hashMap) {
        return new SelectPhotoMapAction(hashMap);
    }

    public void call(Object obj) {
        SelectPhotoActivity.putGroup(this.map, (rx.observables.GroupedObservable) obj);
    }
}
