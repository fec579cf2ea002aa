package cn.ixbetec.fastbook.activities;

final class SettingClearAction implements rx.functions.Action0 {
    private static final SettingClearAction INSTANCE = new SettingClearAction();

    private SettingClearAction() {
    }

    public static rx.functions.Action0 create() {
        return INSTANCE;
    }

    /**
     * Takes no argument; clears the cache through the static SettingActivity.clearCache.
     */
    public void call() {
        SettingActivity.clearCache();
    }
}
