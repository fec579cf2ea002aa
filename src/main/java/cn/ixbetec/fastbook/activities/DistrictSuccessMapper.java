/*
 * Func1 that maps each DistrictListResponse to whatever its success() returns. It holds no state,
 * so get hands every caller the one static instance.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.DistrictListResponse;
import rx.functions.Func1;

final class DistrictSuccessMapper implements Func1 {
    private static final DistrictSuccessMapper instance = new DistrictSuccessMapper();

    private DistrictSuccessMapper() {
    }

    public static Func1 get() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ((DistrictListResponse) obj).success();
    }
}
