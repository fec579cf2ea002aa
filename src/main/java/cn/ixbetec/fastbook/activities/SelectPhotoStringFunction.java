package cn.ixbetec.fastbook.activities;

/**
 * Stateless single instance; each String item is passed to mapString.
 */
final class SelectPhotoStringFunction implements rx.b.e {
    private static final SelectPhotoStringFunction INSTANCE = new SelectPhotoStringFunction();

    private SelectPhotoStringFunction() {
    }

    public static rx.b.e create() {
        return INSTANCE;
    }

    public Object a(Object obj) {
        return SelectPhotoActivity.mapString((String) obj);
    }
}
