/*
 * Routes each Throwable from an RxJava stream to onNoticeUpdateError of the captured
 * SplashActivity. It is one of several separate error handlers on that activity.
 */
package cn.ixbetec.fastbook.activities;

final class SplashFailureAction implements rx.functions.Action1 {
    private final SplashActivity activity;

    private SplashFailureAction(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public static rx.functions.Action1 create(SplashActivity splashActivity) {
        return new SplashFailureAction(splashActivity);
    }

    public void call(Object obj) {
        this.activity.onNoticeUpdateError((Throwable) obj);
    }
}
