/*
 * Stand-in for the WeChat SDK (libammsdk, package com.tencent.mm.sdk; not served by any registry
 * reachable here): com.tencent.mm.sdk.modelbase.BaseResp, WeChat's answer to a request.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();

    /**
     * These bundle keys differ from the ones the WeChat SDK itself writes and reads, so a bundle
     * written by one side is not read by the other.
     */
    public void toBundle(Bundle bundle) {
        bundle.putInt("wx.command", getType());
        bundle.putInt("wx.resp.errcode", errCode);
        bundle.putString("wx.resp.errstr", errStr);
        bundle.putString("wx.resp.transaction", transaction);
        bundle.putString("wx.resp.openId", openId);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("wx.resp.errcode");
        errStr = bundle.getString("wx.resp.errstr");
        transaction = bundle.getString("wx.resp.transaction");
        openId = bundle.getString("wx.resp.openId");
    }
}
