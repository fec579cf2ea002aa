package cn.ixbetec.fastbook.activities;

/**
 * Stateless, so create always returns the same instance; errors go to static onModuleError.
 */
final class EditBookTemplateErrorAction2 implements rx.b.b {
    private static final EditBookTemplateErrorAction2 INSTANCE = new EditBookTemplateErrorAction2();

    private EditBookTemplateErrorAction2() {
    }

    public static rx.b.b create() {
        return INSTANCE;
    }

    public void call(Object obj) {
        EditBookTemplateActivity.onModuleError((Throwable) obj);
    }
}
