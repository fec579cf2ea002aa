/*
 * Rx error callback that forwards each Throwable to onDeleteError of the MainActivity captured
 * when create was called.
 */
package cn.ixbetec.fastbook.activities;

import rx.functions.Action1;

final class MainErrorLogAction implements Action1 {
    private final MainActivity activity;

    private MainErrorLogAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 create(MainActivity mainActivity) {
        return new MainErrorLogAction(mainActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onDeleteError((Throwable) obj);
    }
}
