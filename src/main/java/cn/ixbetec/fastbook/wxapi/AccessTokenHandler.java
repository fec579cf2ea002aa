/*
 * RxJava success callback that casts each emitted value to a token response and hands it to the
 * entry activity instance it was created with.
 */
package cn.ixbetec.fastbook.wxapi;

import cn.ixbetec.fastbook.api.response.WxAccessTokenResponse;

final class AccessTokenHandler implements rx.functions.Action1 {

    private final WXEntryActivity activity;

    public static rx.functions.Action1 create(WXEntryActivity activity) {
        return new AccessTokenHandler(activity);
    }

    private AccessTokenHandler(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        activity.handleTokenResponse((WxAccessTokenResponse)o);
    }
}
