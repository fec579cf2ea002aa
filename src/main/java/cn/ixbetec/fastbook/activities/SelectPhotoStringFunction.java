package cn.ixbetec.fastbook.activities;

/**
 * Stateless single instance; each String item is passed to buildGroupItem.
 */
final class SelectPhotoStringFunction implements rx.functions.Func1 {
    private static final SelectPhotoStringFunction INSTANCE = new SelectPhotoStringFunction();

    private SelectPhotoStringFunction() {
    }

    public static rx.functions.Func1 create() {
        return INSTANCE;
    }

    public Object call(Object obj) {
        return SelectPhotoActivity.buildGroupItem((String) obj);
    }
}
