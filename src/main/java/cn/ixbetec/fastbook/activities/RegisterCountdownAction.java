package cn.ixbetec.fastbook.activities;

final class RegisterCountdownAction implements rx.b.b {
    private final RegisterActivity activity;

    private RegisterCountdownAction(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public static rx.b.b create(RegisterActivity registerActivity) {
        return new RegisterCountdownAction(registerActivity);
    }

    /**
     * Each tick value must be a Long; any other type throws ClassCastException here.
     */
    public void call(Object obj) {
        this.activity.onCountdownTick((Long) obj);
    }
}
