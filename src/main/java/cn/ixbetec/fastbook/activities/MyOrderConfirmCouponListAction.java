/*
 * RxJava success callback that casts each emitted value to CouponListResponse and passes it to
 * onCouponListLoaded on the MyOrderConfirmActivity captured at creation.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.CouponListResponse;

final class MyOrderConfirmCouponListAction implements rx.functions.Action1 {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmCouponListAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmCouponListAction(activity);
  }

  /**
   * A value of any other type throws ClassCastException here.
   */
  @Override
  public void call(Object response) {
    activity.onCouponListLoaded((CouponListResponse) response);
  }
}
