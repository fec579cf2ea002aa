package cn.ixbetec.fastbook.activities;

import rx.functions.Action1;

final class EditBookTemplateHandlerErrorAction implements Action1 {
    /**
     * Stateless, so one shared instance is reused. Errors go to the static
     * discardError.
     */
    private static final EditBookTemplateHandlerErrorAction instance = new EditBookTemplateHandlerErrorAction();

    private EditBookTemplateHandlerErrorAction() {
    }

    public static Action1 get() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        EditBookTemplateActivity.discardError((Throwable) obj);
    }
}
