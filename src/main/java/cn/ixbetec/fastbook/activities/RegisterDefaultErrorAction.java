package cn.ixbetec.fastbook.activities;

/**
 * Stateless, so create always returns one shared instance instead of allocating.
 */
final class RegisterDefaultErrorAction implements rx.b.b {
    private static final RegisterDefaultErrorAction INSTANCE = new RegisterDefaultErrorAction();

    private RegisterDefaultErrorAction() {
    }

    public static rx.b.b create() {
        return INSTANCE;
    }

    public void call(Object obj) {
        RegisterActivity.onDefaultError((Throwable) obj);
    }
}
