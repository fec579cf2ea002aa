/*
 * Returns the logged-in user's details together with the token; both fields have only getters.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.objs.UserObj;

/**
 * 登录返回：用户信息和 token
 */
public class LoginResponse extends BaseResponse {
    private UserObj userInfo;
    private String token;

    public UserObj getUserInfo() {
        return userInfo;
    }

    public String getToken() {
        return token;
    }
}
