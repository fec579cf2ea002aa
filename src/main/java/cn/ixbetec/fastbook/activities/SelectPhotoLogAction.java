package cn.ixbetec.fastbook.activities;

final class SelectPhotoLogAction implements rx.b.b {
    private static final SelectPhotoLogAction INSTANCE = new SelectPhotoLogAction();

    private SelectPhotoLogAction() {
    }

    public static rx.b.b create() {
        return INSTANCE;
    }

    /**
     * Date errors go to a static handler; no activity is held.
     */
    public void call(Object obj) {
        SelectPhotoActivity.ignoreDateError((Throwable) obj);
    }
}
