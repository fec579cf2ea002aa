package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.PodInfoResponse;
import rx.functions.Action1;

/**
 * Delivers each PodInfoResponse to handlePodInfo on the captured
 * CreateBookActivity. Other element types fail the cast.
 */
final class CreateBookPodInfoAction implements Action1 {
    private final CreateBookActivity activity;

    private CreateBookPodInfoAction(CreateBookActivity createBookActivity) {
        this.activity = createBookActivity;
    }

    public static Action1 create(CreateBookActivity createBookActivity) {
        return new CreateBookPodInfoAction(createBookActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.handlePodInfo((PodInfoResponse) obj);
    }
}
