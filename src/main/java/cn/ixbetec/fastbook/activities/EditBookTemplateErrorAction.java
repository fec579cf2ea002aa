package cn.ixbetec.fastbook.activities;

import rx.functions.Action1;

final class EditBookTemplateErrorAction implements Action1 {
    /**
     * Stateless, so one shared instance is reused. Each error goes to the static swallowError.
     */
    private static final EditBookTemplateErrorAction instance = new EditBookTemplateErrorAction();

    private EditBookTemplateErrorAction() {
    }

    public static Action1 get() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        EditBookTemplateActivity.swallowError((Throwable) obj);
    }
}
