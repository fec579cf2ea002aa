package cn.ixbetec.fastbook.activities;

import rx.functions.Action0;

/**
 * Action0 that calls dismissLoadingDialog on the captured activity each time it runs.
 */
final class CreateBookInvokeAction implements Action0 {
    private final CreateBookActivity activity;

    private CreateBookInvokeAction(CreateBookActivity createBookActivity) {
        this.activity = createBookActivity;
    }

    public static Action0 create(CreateBookActivity createBookActivity) {
        return new CreateBookInvokeAction(createBookActivity);
    }

    @Override
    public void call() {
        this.activity.dismissLoadingDialog();
    }
}
