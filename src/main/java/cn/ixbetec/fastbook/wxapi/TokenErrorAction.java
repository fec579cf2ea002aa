/*
 * Shared stateless error callback for the token request; it forwards the emitted Throwable to the
 * entry activity's static handler.
 */
package cn.ixbetec.fastbook.wxapi;

final class TokenErrorAction implements rx.functions.Action1 {

    private static final TokenErrorAction INSTANCE = new TokenErrorAction();

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    private TokenErrorAction() {}

    @Override
    public void call(Object o) {
        WXEntryActivity.onTokenError((Throwable)o);
    }
}
