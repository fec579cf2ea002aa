package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.LessResponse;
import rx.functions.Action1;

/**
 * The position is captured as an int at creation, so onCartPrintResponse gets the index this
 * action was built for together with each LessResponse.
 */
final class MainLessPositionAction implements Action1 {
    private final MainActivity activity;
    private final int position;

    private MainLessPositionAction(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.position = i;
    }

    public static Action1 create(MainActivity mainActivity, int i) {
        return new MainLessPositionAction(mainActivity, i);
    }

    @Override
    public void call(Object obj) {
        this.activity.onCartPrintResponse(this.position, (LessResponse) obj);
    }
}
