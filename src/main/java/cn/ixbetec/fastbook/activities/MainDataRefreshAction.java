/*
 * Action0 that captures one MainActivity and, each time it runs, tells it to dismiss its cart
 * loading indicator.
 */
package cn.ixbetec.fastbook.activities;

import rx.functions.Action0;

final class MainDataRefreshAction implements Action0 {
    private final MainActivity activity;

    private MainDataRefreshAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action0 create(MainActivity mainActivity) {
        return new MainDataRefreshAction(mainActivity);
    }

    @Override
    public void call() {
        this.activity.dismissCartLoading();
    }
}
