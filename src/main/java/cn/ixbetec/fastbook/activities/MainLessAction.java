package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.LessResponse;
import rx.functions.Action1;

/**
 * Passes each LessResponse to onPrintCodeResponse of the captured activity. Other element
 * types fail the cast.
 */
final class MainLessAction implements Action1 {
    private final MainActivity activity;

    private MainLessAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 create(MainActivity mainActivity) {
        return new MainLessAction(mainActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onPrintCodeResponse((LessResponse) obj);
    }
}
