package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.objs.BookCoverModuleResponse;

final class EditBookTemplateModuleFunction implements rx.b.e {
    private final EditBookTemplateActivity activity;

    private EditBookTemplateModuleFunction(EditBookTemplateActivity editBookTemplateActivity) {
        this.activity = editBookTemplateActivity;
    }

    public static rx.b.e create(EditBookTemplateActivity editBookTemplateActivity) {
        return new EditBookTemplateModuleFunction(editBookTemplateActivity);
    }

    /**
     * The result of processModuleResponse becomes this function's output; a
     * non-BookCoverModuleResponse input throws ClassCastException first.
     */
    public Object a(Object obj) {
        return this.activity.processModuleResponse((BookCoverModuleResponse) obj);
    }
}
