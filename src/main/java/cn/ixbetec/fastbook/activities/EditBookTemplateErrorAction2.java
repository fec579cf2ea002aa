package cn.ixbetec.fastbook.activities;

/**
 * Stateless, so create always returns the same instance; errors go to static ignoreError.
 */
final class EditBookTemplateErrorAction2 implements rx.functions.Action1 {
    private static final EditBookTemplateErrorAction2 INSTANCE = new EditBookTemplateErrorAction2();

    private EditBookTemplateErrorAction2() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    public void call(Object obj) {
        EditBookTemplateActivity.ignoreError((Throwable) obj);
    }
}
