package cn.ixbetec.fastbook.wxapi;

/**
 * Stateless, so one shared instance forwards every token error.
 */
final class TokenErrorAction implements rx.b.b {

    private static final TokenErrorAction INSTANCE = new TokenErrorAction();

    public static rx.b.b getInstance() {
        return INSTANCE;
    }

    private TokenErrorAction() {}

    @Override
    public void call(Object o) {
        WXEntryActivity.onTokenError((Throwable)o);
    }
}
