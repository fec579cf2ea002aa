/*
 * Retrofit interface for the WeChat OAuth endpoints, resolved against the fastbook.wx.base URL in
 * ApiServices. Both calls send query parameters and return RxJava Observables.
 */
package cn.ixbetec.fastbook.api.services;

import cn.ixbetec.fastbook.api.response.WxAccessTokenResponse;
import cn.ixbetec.fastbook.api.response.WxLoginInfoResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface WxApi {

    /**
     * Exchanges an authorization code for an access token. The caller supplies grantType, since
     * the path does not fix it.
     */
    @POST("oauth2/access_token")
    Observable<WxAccessTokenResponse> getWxAccessToken(@Query("appid") String appId,
                                                @Query("secret") String secret,
                                                @Query("code") String code,
                                                @Query("grant_type") String grantType);

    @POST("userinfo")
    Observable<WxLoginInfoResponse> getWxUserInfo(@Query("access_token") String accessToken,
                                           @Query("openid") String openId);
}
