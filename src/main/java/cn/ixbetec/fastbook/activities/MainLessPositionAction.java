package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.LessResponse;
import rx.functions.Action1;

/**
 * The print code is captured at creation, so onCartPrintResponse gets the code this action was
 * built for together with each LessResponse.
 */
final class MainLessPositionAction implements Action1 {
    private final MainActivity activity;
    private final int printCode;

    private MainLessPositionAction(MainActivity mainActivity, int printCode) {
        this.activity = mainActivity;
        this.printCode = printCode;
    }

    public static Action1 create(MainActivity mainActivity, int printCode) {
        return new MainLessPositionAction(mainActivity, printCode);
    }

    @Override
    public void call(Object obj) {
        this.activity.onCartPrintResponse(this.printCode, (LessResponse) obj);
    }
}
