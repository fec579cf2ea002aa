/*
 * A stateless singleton Action1 that passes each Throwable to the static
 * SelectPhotoActivity.ignoreAlbumError. create always returns INSTANCE.
 */
package cn.ixbetec.fastbook.activities;

final class SelectPhotoErrorLogAction implements rx.functions.Action1 {
    private static final SelectPhotoErrorLogAction INSTANCE = new SelectPhotoErrorLogAction();

    private SelectPhotoErrorLogAction() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    /**
     * Items that are not Throwable throw ClassCastException.
     */
    public void call(Object obj) {
        SelectPhotoActivity.ignoreAlbumError((Throwable) obj);
    }
}
