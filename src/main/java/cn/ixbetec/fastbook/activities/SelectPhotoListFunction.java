/*
 * A stateless singleton Func1 that turns each List item into whatever the static buildResourceObj
 * returns. create never makes a new instance.
 */
package cn.ixbetec.fastbook.activities;

import java.util.List;

final class SelectPhotoListFunction implements rx.functions.Func1 {
    private static final SelectPhotoListFunction INSTANCE = new SelectPhotoListFunction();

    private SelectPhotoListFunction() {
    }

    public static rx.functions.Func1 create() {
        return INSTANCE;
    }

    /**
     * Input that is not a List fails the cast.
     */
    public Object call(Object obj) {
        return SelectPhotoActivity.buildResourceObj((List) obj);
    }
}
