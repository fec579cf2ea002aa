/*
 * An Action1 that create builds fresh for each SetPassActivity. Each item is cast to Throwable, so
 * an item of another type fails with ClassCastException before handleError runs.
 */
package cn.ixbetec.fastbook.activities;

/**
 * Hands each set-password error to handleError of the captured activity.
 */
final class SetPassErrorAction implements rx.functions.Action1 {
    private final SetPassActivity activity;

    private SetPassErrorAction(SetPassActivity setPassActivity) {
        this.activity = setPassActivity;
    }

    public static rx.functions.Action1 create(SetPassActivity setPassActivity) {
        return new SetPassErrorAction(setPassActivity);
    }

    public void call(Object obj) {
        this.activity.handleError((Throwable) obj);
    }
}
