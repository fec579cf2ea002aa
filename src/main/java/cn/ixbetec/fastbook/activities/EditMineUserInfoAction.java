package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.UserDetailInfoResponse;
import rx.functions.Action1;

/**
 * Delivers each UserDetailInfoResponse to onUpdateResponse of the captured
 * activity. Any other element type fails the cast.
 */
final class EditMineUserInfoAction implements Action1 {
    private final EditMineActivity activity;

    private EditMineUserInfoAction(EditMineActivity editMineActivity) {
        this.activity = editMineActivity;
    }

    public static Action1 create(EditMineActivity editMineActivity) {
        return new EditMineUserInfoAction(editMineActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onUpdateResponse((UserDetailInfoResponse) obj);
    }
}
