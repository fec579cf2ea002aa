/*
 * Lets an Rx chain that emits Booleans report each one to a single MainActivity; a new instance
 * comes from every create call, and other element types fail the cast.
 */
package cn.ixbetec.fastbook.activities;

import rx.functions.Action1;

/**
 * Passes each emitted Boolean to onPermissionResult of the captured activity.
 */
final class MainBooleanAction implements Action1 {
    private final MainActivity activity;

    private MainBooleanAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 create(MainActivity mainActivity) {
        return new MainBooleanAction(mainActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onPermissionResult((Boolean) obj);
    }
}
