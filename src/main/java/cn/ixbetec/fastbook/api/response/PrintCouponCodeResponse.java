/*
 * Response holder that adds one TemplateObj.PrintCouponObj to the BaseResponse fields, stored as
 * given and returned without copying.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.objs.TemplateObj;

public class PrintCouponCodeResponse extends BaseResponse {

    private TemplateObj.PrintCouponObj couponDto;

    public TemplateObj.PrintCouponObj getCouponDto() {
        return couponDto;
    }

    public void setCouponDto(TemplateObj.PrintCouponObj couponDto) {
        this.couponDto = couponDto;
    }
}
