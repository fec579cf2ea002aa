/*
 * Holds a full order for the confirm page and the order detail page: the books, the coupon, the
 * delivery method, the address, points and prices, and tracking. Every field except orderId has
 * only a getter, so the screens read the server's values as they are.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.objs.PrintFullSiteCouponObj;

import java.util.List;

/**
 * 订单详情（确认订单页和订单详情页）
 */
public class MyOrderConfirmListResponse extends BaseResponse {
    private String orderId;
    private int orderStatus;
    /**
     * Seconds, not milliseconds: java.util.Date and System.currentTimeMillis use milliseconds, so
     * 1500000000 must become 1500000000000L before it is compared or formatted.
     */
    private long orderTime;// 下单时间，单位秒
    private String summary;
    private int from;
    private List<MyOrderBookItem> bookList;
    private PrintFullSiteCouponObj fullSiteCoupon;// 满减券
    /**
     * A PrintParamResponse, so the delivery method comes with its key, name and list of options.
     */
    private PrintParamResponse dispatchObject;// 快递方式
    // 收货地址
    private long addressId;// 0为没有地址
    private String address;
    private String contacts;
    private String contactsPhone;
    // 积分和价格
    private int points;// 可用积分
    /**
     * Points turn into money by dividing by this rate: with exchangeRate 100, 500 points take off
     * 5 yuan. The division is not done in this class, and a rate of 0 would make it fail.
     */
    private int exchangeRate;// 多少积分抵一元
    private int pointsExchanged;// 已使用的积分
    private float orderPrice;
    private float totalPrice;
    private boolean promotion;// 是否有促销
    private float promotionFee;
    /**
     * An amount of money, not a count of coupons.
     */
    private float coupon;// 优惠券抵扣的金额
    private float expressPrice;
    // 物流
    private String lastExpress;
    /**
     * Tracking number of the shipment; lastExpress holds the latest tracking note.
     */
    private String expressOrder;

    public String getOrderId() {
        return orderId;
    }

    /**
     * The only setter, so orderId is the one field a caller can change after the reply arrives.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public String getSummary() {
        return summary;
    }

    public int getFrom() {
        return from;
    }

    public List<MyOrderBookItem> getBookList() {
        return bookList;
    }

    public PrintFullSiteCouponObj getFullSiteCoupon() {
        return fullSiteCoupon;
    }

    public PrintParamResponse getDispatchObject() {
        return dispatchObject;
    }

    public long getAddressId() {
        return addressId;
    }

    public String getAddress() {
        return address;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public int getPoints() {
        return points;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    public int getPointsExchanged() {
        return pointsExchanged;
    }

    public float getOrderPrice() {
        return orderPrice;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    /**
     * Reads the promotion flag; it is named hasPromotion rather than isPromotion.
     */
    public boolean hasPromotion() {
        return promotion;
    }

    public float getPromotionFee() {
        return promotionFee;
    }

    public float getCoupon() {
        return coupon;
    }

    public float getExpressPrice() {
        return expressPrice;
    }

    public String getLastExpress() {
        return lastExpress;
    }

    public String getExpressOrder() {
        return expressOrder;
    }
}
