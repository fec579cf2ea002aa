package cn.ixbetec.fastbook.activities;

/**
 * Stateless, so create always returns one shared instance instead of allocating.
 */
final class RegisterDefaultErrorAction implements rx.functions.Action1 {
    private static final RegisterDefaultErrorAction INSTANCE = new RegisterDefaultErrorAction();

    private RegisterDefaultErrorAction() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    public void call(Object obj) {
        RegisterActivity.ignoreError((Throwable) obj);
    }
}
