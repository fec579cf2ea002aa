/*
 * Hands each Long item of an RxJava stream to onDelayFinished on the captured SplashActivity, once
 * per emitted value.
 */
package cn.ixbetec.fastbook.activities;

final class SplashTimerAction implements rx.functions.Action1 {
    private final SplashActivity activity;

    private SplashTimerAction(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public static rx.functions.Action1 create(SplashActivity splashActivity) {
        return new SplashTimerAction(splashActivity);
    }

    /**
     * Items that are not Long throw ClassCastException.
     */
    public void call(Object obj) {
        this.activity.onDelayFinished((Long) obj);
    }
}
