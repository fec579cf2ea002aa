/*
 * Stand-in for the WeChat SDK (libammsdk, package com.tencent.mm.sdk; not served by any registry
 * reachable here): com.tencent.mm.sdk.modelbase.BaseReq, a request the app sends to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {

    public String transaction;
    public String openId;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("wx.command", getType());
        bundle.putString("wx.req.transaction", transaction);
        bundle.putString("wx.req.openid", openId);
    }

    public void fromBundle(Bundle bundle) {
        transaction = bundle.getString("wx.req.transaction");
        openId = bundle.getString("wx.req.openid");
    }

    public boolean checkArgs() {
        return true;
    }
}
