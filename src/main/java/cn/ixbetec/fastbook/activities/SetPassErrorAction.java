package cn.ixbetec.fastbook.activities;

/**
 * Stateless, so create returns one shared instance holding no activity.
 */
final class SetPassErrorAction implements rx.b.b {
    private static final SetPassErrorAction INSTANCE = new SetPassErrorAction();

    private SetPassErrorAction() {
    }

    public static rx.b.b create() {
        return INSTANCE;
    }

    public void call(Object obj) {
        SetPassActivity.onSetPasswordError((Throwable) obj);
    }
}
