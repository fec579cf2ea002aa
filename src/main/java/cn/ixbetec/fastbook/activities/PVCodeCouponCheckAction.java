/*
 * RxJava success callback that casts each emitted value to CouponCheckResponse and passes it to
 * onCouponChecked on the PVCodeActivity captured at creation.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.CouponCheckResponse;

final class PVCodeCouponCheckAction implements rx.functions.Action1 {
  private final PVCodeActivity activity;

  private PVCodeCouponCheckAction(PVCodeActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(PVCodeActivity activity) {
    return new PVCodeCouponCheckAction(activity);
  }

  /**
   * A value of any other type throws ClassCastException here.
   */
  @Override
  public void call(Object response) {
    activity.onCouponChecked((CouponCheckResponse) response);
  }
}
