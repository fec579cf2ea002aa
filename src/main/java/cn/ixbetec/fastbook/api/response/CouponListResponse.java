/*
 * Response holder that adds a list of CouponItem entries to the BaseResponse fields. The getter
 * returns the stored list itself, so callers share it rather than getting a copy.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.objs.CouponItem;

import java.util.List;

public class CouponListResponse extends BaseResponse {
    private List<CouponItem> dataList;

    public List<CouponItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<CouponItem> dataList) {
        this.dataList = dataList;
    }
}
