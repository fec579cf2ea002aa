package cn.ixbetec.fastbook.activities;

import java.io.File;

import rx.functions.Func1;

final class EditMineFileUploadMapper implements Func1 {
    /**
     * Shared stateless instance that maps each File to the value returned by the static
     * uploadAvatar.
     */
    private static final EditMineFileUploadMapper instance = new EditMineFileUploadMapper();

    private EditMineFileUploadMapper() {
    }

    public static Func1 get() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return EditMineActivity.uploadAvatar((File) obj);
    }
}
