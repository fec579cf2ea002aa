package cn.ixbetec.fastbook.api.services;

import cn.ixbetec.fastbook.api.response.WxAccessTokenResponse;
import cn.ixbetec.fastbook.api.response.WxLoginInfoResponse;

import retrofit2.b.n;
import retrofit2.b.s;

import rx.b_2;

public interface WxApi {

    @n(a = "oauth2/access_token")
    b_2<WxAccessTokenResponse> getWxAccessToken(@s(a = "appid") String appId,
                                                @s(a = "secret") String secret,
                                                @s(a = "code") String code,
                                                @s(a = "grant_type") String grantType);

    /**
     * Takes the access token and openid returned by getWxAccessToken.
     */
    @n(a = "userinfo")
    b_2<WxLoginInfoResponse> getWxUserInfo(@s(a = "access_token") String accessToken,
                                           @s(a = "openid") String openId);
}
