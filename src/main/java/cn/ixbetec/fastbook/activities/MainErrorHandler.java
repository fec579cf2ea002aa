/*
 * Rx error callback that forwards each Throwable to onPrintError of the MainActivity captured when
 * create was called.
 */
package cn.ixbetec.fastbook.activities;

import rx.functions.Action1;

final class MainErrorHandler implements Action1 {
    private final MainActivity activity;

    private MainErrorHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 create(MainActivity mainActivity) {
        return new MainErrorHandler(mainActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onPrintError((Throwable) obj);
    }
}
