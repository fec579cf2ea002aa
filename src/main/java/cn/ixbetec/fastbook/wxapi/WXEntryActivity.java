/*
 * Receives the SDK's answer to a login request, checks its state against the one the launcher
 * stored, and drives two network steps: exchange the authorization code for an access token, then
 * fetch the user's profile with that token. Every outcome is reported to the single static
 * LoginCallback; if none is set, requestAccessToken returns before any request.
 */
package cn.ixbetec.fastbook.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ixbetec.fastbook.api.ApiManager;
import cn.ixbetec.fastbook.api.response.WxAccessTokenResponse;
import cn.ixbetec.fastbook.api.response.WxLoginInfoResponse;
import cn.ixbetec.fastbook.api.services.WxApi;
import cn.ixbetec.fastbook.utils.rx.RxSchedulers;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private String authCode;
    private WxApi apiService = ApiManager.getInstance().getWxApi();
    /**
     * Static so the static result handlers can reach it after this activity has finished.
     */
    private static LoginCallback callback;

    public interface LoginCallback {
        void onLoginInfo(WxLoginInfoResponse result);
        void onLoginFailed(String msg);
    }

    public static void setCallback(LoginCallback callback) {
        WXEntryActivity.callback = callback;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // If the SDK does not recognise the intent, nothing will be delivered, so the activity
        // closes at once.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }


    @Override
    public void onResp(BaseResp baseResp) {
        // type 1: response to a SendAuth request
        if (baseResp.getType() == 1) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            // The state is read and cleared together, so a second response cannot match it; a
            // missing or mismatched state leaves authCode null, which requestAccessToken reports
            // as failure.
            String expectedState = WXLoginLauncher.pendingState;
            WXLoginLauncher.pendingState = null;
            authCode = expectedState != null && expectedState.equals(resp.state) ? resp.code : null;
            requestAccessToken();
        }
        finish();
    }

    public void requestAccessToken() {
        if (callback == null) {
            return;
        }
        // Empty also covers the null set when the state did not match.
        if (TextUtils.isEmpty(authCode)) {
            callback.onLoginFailed("登录失败");
        }else {
            apiService.getWxAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", authCode, "authorization_code")
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(AccessTokenHandler.create(this), TokenErrorAction.getInstance());
        }
    }

    void handleTokenResponse(WxAccessTokenResponse result) {
        // errcode 0 means the exchange succeeded; any other value passes the server's errmsg
        // straight to the callback.
        if (result.getErrcode() == 0) {
            fetchLoginInfo(result.getAccess_token(), result.getOpenid(), result.getExpires_in());
        }else {
            callback.onLoginFailed(result.getErrmsg());
        }
    }

    static void onTokenError(Throwable throwable) {
        callback.onLoginFailed("登录异常");
    }

    private void fetchLoginInfo(String token, String openId, long expiresIn) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(openId)) {
            callback.onLoginFailed("登录失败");
            return;
        }
        apiService.getWxUserInfo(token, openId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(LoginInfoAction.create(token, expiresIn), LoginInfoErrorAction.getInstance());
    }

    /**
     * Copies the token and its lifetime, as a decimal string, onto the profile response so the
     * callback gets everything in one object; e.g. expiresIn 7200 becomes "7200".
     */
    static void handleLoginInfo(String token, long expiresIn, WxLoginInfoResponse result) {
        if (result.getErrcode() == 0) {
            result.setAccessToken(token);
            result.setExpiry_in(String.valueOf(expiresIn));
            callback.onLoginInfo(result);
        }else {
            callback.onLoginFailed(result.getErrmsg());
        }
    }

    static void onLoginInfoError(Throwable throwable) {
        callback.onLoginFailed("登录异常");
    }
}
