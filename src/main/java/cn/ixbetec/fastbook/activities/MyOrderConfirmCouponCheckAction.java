/*
 * RxJava success callback that delivers each CouponCheckResponse to onCouponCheckResult on the
 * MyOrderConfirmActivity captured at creation.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.CouponCheckResponse;

final class MyOrderConfirmCouponCheckAction implements rx.functions.Action1 {
  private final MyOrderConfirmActivity activity;

  /**
   * The activity is held by a strong reference for as long as this action is referenced, for
   * example by an active subscription.
   */
  private MyOrderConfirmCouponCheckAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmCouponCheckAction(activity);
  }

  @Override
  public void call(Object response) {
    // A value that is not a
    // CouponCheckResponse throws ClassCastException.
    activity.onCouponCheckResult((CouponCheckResponse) response);
  }
}
