/*
 * RxJava success callback for the user-info request; it holds the access token and its lifetime
 * from the token step so they can be attached to the user-info response.
 */
package cn.ixbetec.fastbook.wxapi;

import cn.ixbetec.fastbook.api.response.WxLoginInfoResponse;

final class LoginInfoAction implements rx.functions.Action1 {

    private final String token;
    private final long expiry;

    public static rx.functions.Action1 create(String token, long expiry) {
        return new LoginInfoAction(token, expiry);
    }

    private LoginInfoAction(String token, long expiry) {
        this.token = token;
        this.expiry = expiry;
    }

    @Override
    public void call(Object o) {
        WXEntryActivity.handleLoginInfo(token, expiry, (WxLoginInfoResponse)o);
    }
}
