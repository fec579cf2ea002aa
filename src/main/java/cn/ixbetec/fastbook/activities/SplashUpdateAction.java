/*
 * Passes each UpdateResponse item to showUpdateDialog on the captured SplashActivity.
 * SplashUpdateResponseAction has the same shape but calls promptUpdate instead.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.UpdateResponse;

final class SplashUpdateAction implements rx.functions.Action1 {
    private final SplashActivity activity;

    private SplashUpdateAction(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public static rx.functions.Action1 create(SplashActivity splashActivity) {
        return new SplashUpdateAction(splashActivity);
    }

    /**
     * Items of other types fail the cast.
     */
    public void call(Object obj) {
        this.activity.showUpdateDialog((UpdateResponse) obj);
    }
}
