/*
 * Holds a site-wide discount coupon: its id, the amount taken off, descriptive texts, and person
 * and coupon type codes. All are read through getters and never changed here.
 */
package cn.ixbetec.fastbook.api.models.objs;

/**
 * 全场满减券。coupon 为券id，0表示没有
 */
public class PrintFullSiteCouponObj {
    private int coupon;
    private float couponValue;// 减免金额
    private String couponDesc;
    private String discountDesc;
    private String disableDesc;// 不能与其他优惠同时使用的说明
    private int personType;
    private int couponType;

    public int getCoupon() {
        return coupon;
    }

    public float getCouponValue() {
        return couponValue;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    /**
     * 选用印书券（couponCode 为 false）或优惠码（true）时满减券不再可用的说明，两种情况相同
     */
    public String getDisableDesc(boolean couponCode) {
        // The flag has no effect; disableDesc is returned as stored, and it may be null.
        return disableDesc;
    }

    public int getPersonType() {
        return personType;
    }

    public int getCouponType() {
        return couponType;
    }
}
