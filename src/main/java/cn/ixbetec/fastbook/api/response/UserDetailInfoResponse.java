/*
 * Carries the user's nickname and avatar, each read through a getter.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;

/**
 * 用户详情：昵称和头像
 */
public class UserDetailInfoResponse extends BaseResponse {
    private String nickName;
    private String avatar;

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
