package cn.ixbetec.fastbook.activities;

/**
 * Stateless, so create returns one shared instance holding no activity.
 */
final class SetPassErrorAction implements rx.functions.Action1 {
    private static final SetPassErrorAction INSTANCE = new SetPassErrorAction();

    private SetPassErrorAction() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    public void call(Object obj) {
        SetPassActivity.handleError((Throwable) obj);
    }
}
