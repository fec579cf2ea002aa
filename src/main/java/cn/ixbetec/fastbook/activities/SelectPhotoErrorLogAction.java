package cn.ixbetec.fastbook.activities;

final class SelectPhotoErrorLogAction implements rx.b.b {
    private static final SelectPhotoErrorLogAction INSTANCE = new SelectPhotoErrorLogAction();

    private SelectPhotoErrorLogAction() {
    }

    public static rx.b.b create() {
        return INSTANCE;
    }

    /**
     * Album errors go to a static handler; no activity is referenced here.
     */
    public void call(Object obj) {
        SelectPhotoActivity.ignoreAlbumError((Throwable) obj);
    }
}
