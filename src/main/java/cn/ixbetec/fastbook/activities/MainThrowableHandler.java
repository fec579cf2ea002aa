/*
 * Stateless error callback whose single static instance passes each Throwable to the static
 * MainActivity.ignoreError.
 */
package cn.ixbetec.fastbook.activities;

import rx.functions.Action1;

final class MainThrowableHandler implements Action1 {
    private static final MainThrowableHandler instance = new MainThrowableHandler();

    private MainThrowableHandler() {
    }

    public static Action1 get() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MainActivity.ignoreError((Throwable) obj);
    }
}
