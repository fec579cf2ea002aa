/*
 * Holds WeChat's reply to an access-token request. When errcode is not 0, read errmsg and do not
 * use the token fields.
 */
package cn.ixbetec.fastbook.api.response;

/**
 * 微信 oauth2/access_token 的返回，errcode 为 0 表示成功
 */
public class WxAccessTokenResponse {
    private int errcode;
    private String errmsg;
    /**
     * The fields are named like the keys of WeChat's reply so that they line up one to one.
     */
    private String access_token;
    private long expires_in;
    private String openid;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getOpenid() {
        return openid;
    }
}
