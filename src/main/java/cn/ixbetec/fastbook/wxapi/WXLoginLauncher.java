/*
 * Starts a login through the SDK: it registers the app and, if the client is installed, sends a
 * user-info auth request tagged with a fresh random state that the entry activity later checks and
 * clears. When the client is missing it shows a toast and posts a login event with 0 instead.
 */
package cn.ixbetec.fastbook.wxapi;

import android.content.Context;
import android.widget.Toast;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.events.WxLoginEvent;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigInteger;
import java.security.SecureRandom;

public class WXLoginLauncher {

    static volatile String pendingState;

    private IWXAPI wxApi;
    private Context context;

    public WXLoginLauncher(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        this.context = context;
    }

    public void sendAuthRequest() {
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(context, context.getString(R.string.wexin_app_not_install), Toast.LENGTH_SHORT).show();
            org.greenrobot.eventbus.EventBus.getDefault().post(new WxLoginEvent(0));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = newState();
        pendingState = req.state;
        wxApi.sendReq(req);
    }

    private static String newState() {
        // 130 random bits printed in base 32 give a string of at most 26 characters.
        return new BigInteger(130, new SecureRandom()).toString(32);
    }
}
