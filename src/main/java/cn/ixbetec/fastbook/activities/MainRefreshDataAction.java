/*
 * Action0 that captures one MainActivity and, on every run, tells it to dismiss its print loading
 * indicator.
 */
package cn.ixbetec.fastbook.activities;

import rx.functions.Action0;

final class MainRefreshDataAction implements Action0 {
    private final MainActivity activity;

    private MainRefreshDataAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action0 create(MainActivity mainActivity) {
        return new MainRefreshDataAction(mainActivity);
    }

    @Override
    public void call() {
        this.activity.dismissPrintLoading();
    }
}
