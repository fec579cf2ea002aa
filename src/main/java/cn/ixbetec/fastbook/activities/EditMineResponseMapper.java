package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import rx.functions.Func1;

final class EditMineResponseMapper implements Func1 {
    /**
     * One shared instance maps each BaseResponse to the value of the static fetchUserInfo method. It
     * needs no activity.
     */
    private static final EditMineResponseMapper instance = new EditMineResponseMapper();

    private EditMineResponseMapper() {
    }

    public static Func1 get() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return EditMineActivity.fetchUserInfo((BaseResponse) obj);
    }
}
