/*
 * Passes each Throwable item to onCheckUpdateError of the SplashActivity captured by create. An
 * item that is not a Throwable throws ClassCastException at the cast.
 */
package cn.ixbetec.fastbook.activities;

final class SplashErrorHandler implements rx.functions.Action1 {
    private final SplashActivity activity;

    private SplashErrorHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public static rx.functions.Action1 create(SplashActivity splashActivity) {
        return new SplashErrorHandler(splashActivity);
    }

    public void call(Object obj) {
        this.activity.onCheckUpdateError((Throwable) obj);
    }
}
