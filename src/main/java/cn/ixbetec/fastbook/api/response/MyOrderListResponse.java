/*
 * One page of the user's orders. currentPage says which page this is, and lastPage tells the
 * caller to stop asking for more.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;

import java.util.List;

/**
 * 我的订单（分页）
 */
public class MyOrderListResponse extends BaseResponse {
    private List<MyOrderItem> dataList;
    private int currentPage;
    /**
     * True on the final page; another request made after it would return nothing new.
     */
    private boolean lastPage;

    public List<MyOrderItem> getDataList() {
        return dataList;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
