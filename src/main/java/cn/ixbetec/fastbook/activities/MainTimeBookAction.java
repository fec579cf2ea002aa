package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.TimeBookResponse;
import rx.functions.Action1;

/**
 * Passes each TimeBookResponse to onBooksLoaded of the captured activity. Other
 * element types fail the cast.
 */
final class MainTimeBookAction implements Action1 {
    private final MainActivity activity;

    private MainTimeBookAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 create(MainActivity mainActivity) {
        return new MainTimeBookAction(mainActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onBooksLoaded((TimeBookResponse) obj);
    }
}
