package cn.ixbetec.fastbook.activities;

final class SettingClearAction implements rx.b.a {
    private static final SettingClearAction INSTANCE = new SettingClearAction();

    private SettingClearAction() {
    }

    public static rx.b.a create() {
        return INSTANCE;
    }

    /**
     * Takes no argument; completion is reported through a static method.
     */
    public void call() {
        SettingActivity.onClearComplete();
    }
}
