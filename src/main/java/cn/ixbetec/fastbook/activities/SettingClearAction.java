package cn.ixbetec.fastbook.activities;

final class SettingClearAction implements rx.functions.Action0 {
    private static final SettingClearAction INSTANCE = new SettingClearAction();

    private SettingClearAction() {
    }

    public static rx.functions.Action0 create() {
        return INSTANCE;
    }

    /**
     * Takes no argument; completion is reported through a static method.
     */
    public void call() {
        SettingActivity.clearCache();
    }
}
