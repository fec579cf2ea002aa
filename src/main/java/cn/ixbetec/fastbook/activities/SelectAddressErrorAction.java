/*
 * Routes each Throwable from an RxJava stream to onLoadError of the captured
 * SelectAddressActivity.
 */
package cn.ixbetec.fastbook.activities;

final class SelectAddressErrorAction implements rx.functions.Action1 {
    private final SelectAddressActivity activity;

    private SelectAddressErrorAction(SelectAddressActivity selectAddressActivity) {
        this.activity = selectAddressActivity;
    }

    public static rx.functions.Action1 create(SelectAddressActivity selectAddressActivity) {
        return new SelectAddressErrorAction(selectAddressActivity);
    }

    /**
     * An item that is not a Throwable throws ClassCastException before onLoadError runs.
     */
    public void call(Object obj) {
        this.activity.onLoadError((Throwable) obj);
    }
}
