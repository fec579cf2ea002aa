/*
 * A stateless singleton Action1 that sends each Throwable to the static
 * SplashActivity.handleDelayError. create always returns INSTANCE.
 */
package cn.ixbetec.fastbook.activities;

final class SplashErrorAction implements rx.functions.Action1 {
    private static final SplashErrorAction INSTANCE = new SplashErrorAction();

    private SplashErrorAction() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    /**
     * The cast fails on input that is not a Throwable.
     */
    public void call(Object obj) {
        SplashActivity.handleDelayError((Throwable) obj);
    }
}
