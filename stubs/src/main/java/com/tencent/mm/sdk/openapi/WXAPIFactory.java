/*
 * Stand-in for the WeChat SDK (libammsdk, package com.tencent.mm.sdk; not served by any registry
 * reachable here): com.tencent.mm.sdk.openapi.WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApiImpl(context, appId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiImpl(context, appId);
    }
}
