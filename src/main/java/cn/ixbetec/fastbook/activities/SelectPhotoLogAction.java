/*
 * A stateless singleton Action1 that sends each Throwable to the static
 * SelectPhotoActivity.ignoreDateError. Every create call returns the same INSTANCE.
 */
package cn.ixbetec.fastbook.activities;

final class SelectPhotoLogAction implements rx.functions.Action1 {
    private static final SelectPhotoLogAction INSTANCE = new SelectPhotoLogAction();

    private SelectPhotoLogAction() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    public void call(Object obj) {
        SelectPhotoActivity.ignoreDateError((Throwable) obj);
    }
}
