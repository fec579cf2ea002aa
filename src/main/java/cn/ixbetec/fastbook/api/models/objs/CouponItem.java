/*
 * A print coupon or code. It works out whether the coupon applies to an order price, how much it
 * takes off, and what label to show.
 */
package cn.ixbetec.fastbook.api.models.objs;

import java.io.Serializable;

/**
 * 印书券/优惠码。couponValue 为面额，threshold 为使用门槛（订单最低金额，0为无门槛）。
 * spotDispatch 大于0时为到厅自取券，其值即自取的快递方式。
 */
public class CouponItem implements Serializable {
    private int id;
    private int personType;
    private int couponType;
    private String couponCode;
    private float couponValue;
    private float threshold;
    private int spotDispatch;

    public int getId() {
        return id;
    }

    public int getPersonType() {
        return personType;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCouponCode() {
        return couponCode;
    }

    /**
     * 订单金额达到门槛才能使用
     */
    public boolean canDiscount(float price) {
        // The test is inclusive: a price equal to threshold qualifies, so a threshold of 0 admits
        // any non-negative price.
        return price >= threshold;
    }

    /**
     * 实际抵扣的金额，不超过订单金额
     */
    public float getDiscountFloat(float price) {
        // Example: value 20 on a price of 15 gives 15.
        return Math.min(couponValue, price);
    }

    public String getDiscountString() {
        if (threshold > 0) {
            // With threshold 100 and value 20 this reads 满100.0减20.0, because concatenating a
            // float keeps its decimal part.
            return "满" + threshold + "减" + couponValue;
        }
        return "¥" + couponValue;
    }

    public boolean isSpotDispatch() {
        return spotDispatch > 0;
    }

    public int getSpotDispatch() {
        return spotDispatch;
    }
}
