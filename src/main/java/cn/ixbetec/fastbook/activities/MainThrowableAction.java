package cn.ixbetec.fastbook.activities;

import rx.functions.Action1;

/**
 * Passes each error to onCartPrintError of the captured activity.
 */
final class MainThrowableAction implements Action1 {
    private final MainActivity activity;

    private MainThrowableAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 create(MainActivity mainActivity) {
        return new MainThrowableAction(mainActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onCartPrintError((Throwable) obj);
    }
}
