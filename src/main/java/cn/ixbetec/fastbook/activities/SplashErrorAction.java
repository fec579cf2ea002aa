package cn.ixbetec.fastbook.activities;

final class SplashErrorAction implements rx.b.b {
    private static final SplashErrorAction INSTANCE = new SplashErrorAction();

    private SplashErrorAction() {
    }

    public static rx.b.b create() {
        return INSTANCE;
    }

    /**
     * Delay errors go to a static handler; no activity held.
     */
    public void call(Object obj) {
        SplashActivity.handleDelayError((Throwable) obj);
    }
}
