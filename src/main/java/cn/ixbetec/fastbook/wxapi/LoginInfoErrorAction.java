package cn.ixbetec.fastbook.wxapi;

/**
 * Stateless, so one shared instance forwards every user-info request error.
 */
final class LoginInfoErrorAction implements rx.b.b {

    private static final LoginInfoErrorAction INSTANCE = new LoginInfoErrorAction();

    public static rx.b.b getInstance() {
        return INSTANCE;
    }

    private LoginInfoErrorAction() {
    }

    @Override
    public void call(Object o) {
        WXEntryActivity.onLoginInfoError((Throwable)o);
    }
}
