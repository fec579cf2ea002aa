/*
 * Action0 that captures one MainActivity and calls its stopRefreshing each time it runs.
 */
package cn.ixbetec.fastbook.activities;

import rx.functions.Action0;

final class MainLoadAction implements Action0 {
    private final MainActivity activity;

    private MainLoadAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action0 create(MainActivity mainActivity) {
        return new MainLoadAction(mainActivity);
    }

    @Override
    public void call() {
        this.activity.stopRefreshing();
    }
}
