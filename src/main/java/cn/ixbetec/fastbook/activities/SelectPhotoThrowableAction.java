package cn.ixbetec.fastbook.activities;

final class SelectPhotoThrowableAction implements rx.b.b {
    private static final SelectPhotoThrowableAction INSTANCE = new SelectPhotoThrowableAction();

    private SelectPhotoThrowableAction() {
    }

    public static rx.b.b create() {
        return INSTANCE;
    }

    /**
     * Group errors go to a static handler; one shared instance suffices.
     */
    public void call(Object obj) {
        SelectPhotoActivity.ignoreGroupError((Throwable) obj);
    }
}
