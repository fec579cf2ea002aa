/*
 * Stand-in for the WeChat SDK's IWXAPI implementation (libammsdk; not served by any registry
 * reachable here). The real SDK hands a request to the WeChat app, whose signed-in user approves it,
 * and WeChat then opens the calling app's <package>.wxapi.WXEntryActivity with the answer. Here
 * the stand-in plays WeChat's part on the device: a sign-in request (SendAuth.Req) is approved for
 * the device's WeChat user and comes back to WXEntryActivity with a one-time code and the request's
 * state. The code is exchanged at the WeChat sns API (fastbook.wx.base) like a real one. WeChat
 * counts as installed when the package com.tencent.mm is installed, as in the real SDK.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

final class WXApiImpl implements IWXAPI {

    static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Context context;
    private String appId;

    WXApiImpl(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        if (!isWXAppInstalled()) {
            return false;
        }
        if (appId != null) {
            this.appId = appId;
        }
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null || !req.checkArgs() || !isWXAppInstalled()) {
            return false;
        }
        if (!(req instanceof SendAuth.Req)) {
            return false;
        }
        SendAuth.Req authReq = (SendAuth.Req) req;
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = authReq.transaction;
        resp.state = authReq.state;
        resp.code = deviceUser() + "." + UUID.randomUUID().toString().replace("-", "");
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String pkg = context.getPackageName();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || intent.getExtras() == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (!bundle.containsKey("wx.command")) {
            return false;
        }
        if (bundle.getInt("wx.command") == SendAuth.COMMAND_SENDAUTH) {
            if (bundle.containsKey("wx.resp.errcode")) {
                handler.onResp(new SendAuth.Resp(bundle));
            } else {
                handler.onReq(new SendAuth.Req(bundle));
            }
            return true;
        }
        return false;
    }

    /** The WeChat account signed in on this device: made once, then kept. */
    private String deviceUser() {
        SharedPreferences prefs = context.getSharedPreferences(WECHAT_PACKAGE + ".standin", Context.MODE_PRIVATE);
        String user = prefs.getString("user", null);
        if (user == null) {
            user = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString("user", user).apply();
        }
        return user;
    }
}
