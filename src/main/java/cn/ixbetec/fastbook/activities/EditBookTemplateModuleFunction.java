/*
 * Adapts an RxJava Func1 so each BookCoverModuleResponse item becomes whatever isBookPresent
 * returns on the activity captured when create was called.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.objs.BookCoverModuleResponse;

final class EditBookTemplateModuleFunction implements rx.functions.Func1 {
    /**
     * Each create call makes a new instance, and each instance stays bound to the one activity it
     * was given, because the field is final.
     */
    private final EditBookTemplateActivity activity;

    private EditBookTemplateModuleFunction(EditBookTemplateActivity editBookTemplateActivity) {
        this.activity = editBookTemplateActivity;
    }

    public static rx.functions.Func1 create(EditBookTemplateActivity editBookTemplateActivity) {
        return new EditBookTemplateModuleFunction(editBookTemplateActivity);
    }

    /**
     * The result of isBookPresent becomes this function's output; a
     * non-BookCoverModuleResponse input throws ClassCastException first.
     */
    public Object call(Object obj) {
        return this.activity.isBookPresent((BookCoverModuleResponse) obj);
    }
}
