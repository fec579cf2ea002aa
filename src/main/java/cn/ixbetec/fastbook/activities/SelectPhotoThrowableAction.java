/*
 * A stateless singleton Action1 that passes each Throwable to the static
 * SelectPhotoActivity.ignoreGroupError. create returns the shared INSTANCE every time.
 */
package cn.ixbetec.fastbook.activities;

final class SelectPhotoThrowableAction implements rx.functions.Action1 {
    private static final SelectPhotoThrowableAction INSTANCE = new SelectPhotoThrowableAction();

    private SelectPhotoThrowableAction() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    /**
     * Items that are not Throwable throw ClassCastException.
     */
    public void call(Object obj) {
        SelectPhotoActivity.ignoreGroupError((Throwable) obj);
    }
}
