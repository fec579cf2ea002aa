/*
 * Routes each Throwable item to onSuggestUpdateError of the SplashActivity given to create. Items
 * of other types fail the cast with ClassCastException.
 */
package cn.ixbetec.fastbook.activities;

final class SplashThrowableAction implements rx.functions.Action1 {
    private final SplashActivity activity;

    private SplashThrowableAction(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public static rx.functions.Action1 create(SplashActivity splashActivity) {
        return new SplashThrowableAction(splashActivity);
    }

    public void call(Object obj) {
        this.activity.onSuggestUpdateError((Throwable) obj);
    }
}
