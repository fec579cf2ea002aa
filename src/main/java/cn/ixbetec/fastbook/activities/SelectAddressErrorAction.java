package cn.ixbetec.fastbook.activities;

/**
 * Stateless and holds no activity, so create returns one shared instance.
 */
final class SelectAddressErrorAction implements rx.b.b {
    private static final SelectAddressErrorAction INSTANCE = new SelectAddressErrorAction();

    private SelectAddressErrorAction() {
    }

    public static rx.b.b create() {
        return INSTANCE;
    }

    public void call(Object obj) {
        SelectAddressActivity.onAddressListError((Throwable) obj);
    }
}
