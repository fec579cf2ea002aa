package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.db.PhotoModel;

/**
 * Binds one group at creation; every PhotoModel mapped by this instance is paired with it.
 */
final class SelectPhotoModelFunction implements rx.b.e {
    private final rx.c.a group;

    private SelectPhotoModelFunction(rx.c.a group) {
        this.group = group;
    }

    public static rx.b.e create(rx.c.a group) {
        return new SelectPhotoModelFunction(group);
    }

    public Object a(Object obj) {
        return SelectPhotoActivity.mapGroupPhoto(this.group, (PhotoModel) obj);
    }
}
