package cn.ixbetec.fastbook.activities;

/**
 * Stateless, so create always returns the same instance; errors go to static ignoreError.
 */
final class EditBookTemplateIgnoreErrorAction implements rx.functions.Action1 {
    private static final EditBookTemplateIgnoreErrorAction INSTANCE = new EditBookTemplateIgnoreErrorAction();

    private EditBookTemplateIgnoreErrorAction() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    public void call(Object obj) {
        EditBookTemplateActivity.ignoreError((Throwable) obj);
    }
}
