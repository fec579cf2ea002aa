/*
 * Rx error callback that forwards each Throwable to onLoadBooksError of the MainActivity captured
 * when create was called.
 */
package cn.ixbetec.fastbook.activities;

import rx.functions.Action1;

final class MainErrorAction implements Action1 {
    private final MainActivity activity;

    private MainErrorAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 create(MainActivity mainActivity) {
        return new MainErrorAction(mainActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onLoadBooksError((Throwable) obj);
    }
}
