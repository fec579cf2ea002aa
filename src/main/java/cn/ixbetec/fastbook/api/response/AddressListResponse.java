/*
 * Wraps the list of saved delivery addresses; dataList is null until it is filled in, so callers
 * check it before looping over it.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.objs.AddressItem;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListResponse extends BaseResponse {
    private List<AddressItem> dataList;

    public List<AddressItem> getDataList() {
        return dataList;
    }
}
