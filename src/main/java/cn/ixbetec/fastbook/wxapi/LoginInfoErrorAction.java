/*
 * Shared stateless error callback for the user-info request; it forwards the emitted Throwable to
 * the entry activity's static handler.
 */
package cn.ixbetec.fastbook.wxapi;

final class LoginInfoErrorAction implements rx.functions.Action1 {

    private static final LoginInfoErrorAction INSTANCE = new LoginInfoErrorAction();

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    private LoginInfoErrorAction() {
    }

    @Override
    public void call(Object o) {
        WXEntryActivity.onLoginInfoError((Throwable)o);
    }
}
