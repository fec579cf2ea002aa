/*
 * Wraps a list of province, city and district records; the getter hands out the held list itself,
 * not a copy.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.db.DistrictModel;

import java.util.List;

/**
 * 省市区列表
 */
public class DistrictListResponse extends BaseResponse {
    private List<DistrictModel> dataList;

    public List<DistrictModel> getDataList() {
        return dataList;
    }
}
