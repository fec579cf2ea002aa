package cn.ixbetec.fastbook.activities;

import rx.functions.Action1;

final class EditMineErrorAction implements Action1 {
    /**
     * Shared stateless instance. Every error goes to the static onUpdateError.
     */
    private static final EditMineErrorAction instance = new EditMineErrorAction();

    private EditMineErrorAction() {
    }

    public static Action1 get() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        EditMineActivity.onUpdateError((Throwable) obj);
    }
}
