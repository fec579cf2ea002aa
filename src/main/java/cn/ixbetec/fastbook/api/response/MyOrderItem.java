/*
 * Summarises one order in the order list: id, status, the time it was placed, price, a summary
 * text and its books. It has none of the address, points or tracking fields of
 * MyOrderConfirmListResponse.
 */
package cn.ixbetec.fastbook.api.response;

import java.util.List;

/**
 * 订单列表中的一个订单
 */
public class MyOrderItem {
    private String orderId;
    private int orderStatus;
    private long orderTime;// 下单时间，单位秒
    private float orderPrice;
    private String summary;
    /**
     * The same MyOrderBookItem type as the detail page, so one row layout can serve both.
     */
    private List<MyOrderBookItem> bookList;

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public float getOrderPrice() {
        return orderPrice;
    }

    public String getSummary() {
        return summary;
    }

    public List<MyOrderBookItem> getBookList() {
        return bookList;
    }
}
