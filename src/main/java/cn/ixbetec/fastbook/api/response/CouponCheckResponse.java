/*
 * Response holder that adds a single CouponItem to the BaseResponse fields; the field stays null
 * until the setter assigns it.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.objs.CouponItem;

public class CouponCheckResponse extends BaseResponse {

    private CouponItem couponDto;

    public CouponItem getCouponDto() {
        return couponDto;
    }

    public void setCouponDto(CouponItem couponDto) {
        this.couponDto = couponDto;
    }
}
