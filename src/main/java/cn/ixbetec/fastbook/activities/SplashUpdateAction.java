package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.UpdateResponse;

final class SplashUpdateAction implements rx.b.b {
    private final SplashActivity activity;

    private SplashUpdateAction(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public static rx.b.b create(SplashActivity splashActivity) {
        return new SplashUpdateAction(splashActivity);
    }

    public void call(Object obj) {
        // Expects an UpdateResponse; another type throws ClassCastException before
        // showUpdateDialog runs.
        this.activity.showUpdateDialog((UpdateResponse) obj);
    }
}
