/*
 * Stand-in for the WeChat SDK (libammsdk, package com.tencent.mm.sdk; not served by any registry
 * reachable here): com.tencent.mm.sdk.modelmsg.SendAuth, the OAuth sign-in request and answer.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * SendAuth.Req and SendAuth.Resp each write their base fields and then their own fields into a
 * Bundle under fixed keys, and read them back the same way. Req.checkArgs rejects a scope that is
 * null, empty or over 1024 characters, and a state over 1024 characters.
 */
public final class SendAuth {

    /** ConstantsAPI.COMMAND_SENDAUTH */
    public static final int COMMAND_SENDAUTH = 1;

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        public Req() {
        }

        public Req(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("wx.auth.req.scope", scope);
            bundle.putString("wx.auth.req.state", state);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            scope = bundle.getString("wx.auth.req.scope");
            state = bundle.getString("wx.auth.req.state");
        }

        @Override
        public boolean checkArgs() {
            return scope != null && scope.length() > 0 && scope.length() <= 1024
                    && (state == null || state.length() <= 1024);
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
        public String url;
        public String lang;
        public String country;

        public Resp() {
        }

        public Resp(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("wx.auth.code", code);
            bundle.putString("wx.auth.resp.state", state);
            bundle.putString("wx.auth.resp.url", url);
            bundle.putString("wx.auth.resp.lang", lang);
            bundle.putString("wx.auth.resp.country", country);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString("wx.auth.code");
            state = bundle.getString("wx.auth.resp.state");
            url = bundle.getString("wx.auth.resp.url");
            lang = bundle.getString("wx.auth.resp.lang");
            country = bundle.getString("wx.auth.resp.country");
        }
    }
}
