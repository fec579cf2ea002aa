/*
 * Carries the id the server returns after a delivery address is added or changed.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;

/**
 * 添加/修改收货地址，返回地址id
 */
public class AddAddressResponse extends BaseResponse {
    private String id;

    public String getId() {
        return id;
    }
}
