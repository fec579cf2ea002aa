/*
 * Holds WeChat's user-info reply: openid, nickname, sex, avatar URL and unionid, plus the error
 * fields. The two fields below are set in code after the reply arrives.
 */
package cn.ixbetec.fastbook.api.response;

/**
 * 微信 userinfo 的返回。accessToken 和 expiry_in 不由接口返回，在本地取得 token 后设置。
 */
public class WxLoginInfoResponse {
    /**
     * 0 on success; any other value means the profile fields should not be trusted to be filled.
     */
    private int errcode;
    private String errmsg;
    private String openid;
    private String nickname;
    private int sex;
    private String headimgurl;
    private String unionid;

    /**
     * Null until setAccessToken is called, since the reply itself never fills it.
     */
    private String accessToken;
    /**
     * Held as a String, while WxAccessTokenResponse keeps expires_in as a long, so copying it over
     * needs String.valueOf.
     */
    private String expiry_in;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExpiry_in() {
        return expiry_in;
    }

    public void setExpiry_in(String expiry_in) {
        this.expiry_in = expiry_in;
    }
}
