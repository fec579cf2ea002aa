/*
 * Bundles what the print endpoints send back: the print properties, the order id, a numeric print
 * code and the page count. Each has only a getter, so callers read these values and never change
 * them.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;

import java.util.List;

/**
 * 印刷相关接口的返回：印刷属性列表、订单号、可否印刷及页数
 */
public class LessResponse extends BaseResponse {
    private List<PrintParamResponse> dataList;// 印刷属性
    private String orderId;
    /**
     * Held as an int here, while MyOrderBookItem keeps its print code as text.
     */
    private int printCode;// 8800-8805
    private int pageCount;

    public List<PrintParamResponse> getDataList() {
        return dataList;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPrintCode() {
        return printCode;
    }

    public int getPageCount() {
        return pageCount;
    }
}
