/*
 * Wraps the list of print properties, delivery methods and their fees among them, and looks one up
 * by key.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;

import java.util.List;

/**
 * 印刷属性列表（含快递方式及费用）
 */
public class PrintDispatchListResponse extends BaseResponse {
    private List<PrintParamResponse> dataList;

    /**
     * 按 key 查找属性，没有时返回 null
     */
    public PrintParamResponse getProperty(String key) {
        // With no list the lookup falls through to null, the same as a key that is not found.
        if (dataList != null) {
            for (PrintParamResponse property : dataList) {
                // key must not be null, since equals is called on it. Entries whose key is null
                // never match, and if two keys repeat the first one in the list wins.
                if (key.equals(property.getKey())) {
                    return property;
                }
            }
        }
        return null;
    }
}
