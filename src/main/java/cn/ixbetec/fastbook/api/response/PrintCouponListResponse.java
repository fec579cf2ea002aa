/*
 * Response holder that adds a list of TemplateObj.PrintCouponObj entries to BaseResponse; the
 * getter returns the stored list itself, so changes made by callers show up here too.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.objs.TemplateObj;

import java.util.List;

public class PrintCouponListResponse extends BaseResponse {
    private List<TemplateObj.PrintCouponObj> dataList;

    public List<TemplateObj.PrintCouponObj> getDataList() {
        return dataList;
    }

    public void setDataList(List<TemplateObj.PrintCouponObj> dataList) {
        this.dataList = dataList;
    }

}
