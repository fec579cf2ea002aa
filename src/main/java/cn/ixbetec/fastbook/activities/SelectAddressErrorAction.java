package cn.ixbetec.fastbook.activities;

/**
 * Stateless and holds no activity, so create returns one shared instance.
 */
final class SelectAddressErrorAction implements rx.functions.Action1 {
    private static final SelectAddressErrorAction INSTANCE = new SelectAddressErrorAction();

    private SelectAddressErrorAction() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    public void call(Object obj) {
        SelectAddressActivity.onLoadError((Throwable) obj);
    }
}
