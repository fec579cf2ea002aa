package cn.ixbetec.fastbook.activities;

import java.io.File;

import rx.functions.Func1;

final class EditMineFileMapper implements Func1 {
    /**
     * Shared stateless instance that maps each File through the static isFileExists.
     */
    private static final EditMineFileMapper instance = new EditMineFileMapper();

    private EditMineFileMapper() {
    }

    public static Func1 get() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return EditMineActivity.isFileExists((File) obj);
    }
}
