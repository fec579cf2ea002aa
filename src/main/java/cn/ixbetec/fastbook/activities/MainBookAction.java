package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.objs.BookObj;
import rx.functions.Action1;

/**
 * Keeps the BookObj from creation, so onDeleteResult knows which book each BaseResponse refers to.
 * Each book therefore needs its own instance.
 */
final class MainBookAction implements Action1 {
    private final MainActivity activity;
    private final BookObj book;

    private MainBookAction(MainActivity mainActivity, BookObj bookObj) {
        this.activity = mainActivity;
        this.book = bookObj;
    }

    public static Action1 create(MainActivity mainActivity, BookObj bookObj) {
        return new MainBookAction(mainActivity, bookObj);
    }

    @Override
    public void call(Object obj) {
        this.activity.onDeleteResult(this.book, (BaseResponse) obj);
    }
}
