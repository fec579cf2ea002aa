/*
 * Forwards each UpdateResponse from an RxJava stream to promptUpdate on the SplashActivity
 * captured by create. That is a different handler from the one SplashUpdateAction calls.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.UpdateResponse;

final class SplashUpdateResponseAction implements rx.functions.Action1 {
    private final SplashActivity activity;

    private SplashUpdateResponseAction(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public static rx.functions.Action1 create(SplashActivity splashActivity) {
        return new SplashUpdateResponseAction(splashActivity);
    }

    /**
     * An item that is not an UpdateResponse throws ClassCastException.
     */
    public void call(Object obj) {
        this.activity.promptUpdate((UpdateResponse) obj);
    }
}
