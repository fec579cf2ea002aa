package cn.ixbetec.fastbook.activities;

import rx.functions.Func1;

/**
 * Func1 that maps each String through buildUpdateRequest of the captured activity and returns its
 * result.
 */
final class EditMineStringMapper implements Func1 {
    private final EditMineActivity activity;

    private EditMineStringMapper(EditMineActivity editMineActivity) {
        this.activity = editMineActivity;
    }

    public static Func1 create(EditMineActivity editMineActivity) {
        return new EditMineStringMapper(editMineActivity);
    }

    @Override
    public Object call(Object obj) {
        return this.activity.buildUpdateRequest((String) obj);
    }
}
