package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.objs.UserObj;

public class SetPasswordResponse extends BaseResponse {

    private int fresh_sch;//android新人截屏图，1为显示，0为不显示
    private UserObj userInfo;//用户信息

    public int getFresh_sch() {
        return fresh_sch;
    }

    public void setFresh_sch(int fresh_sch) {
        this.fresh_sch = fresh_sch;
    }

    /**
     * True only when fresh_sch is 1 (the newcomer screen shows). Any other value gives false.
     */
    public boolean isNewUser() {
        return fresh_sch == 1;
    }

    public UserObj getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserObj userInfo) {
        this.userInfo = userInfo;
    }
}
