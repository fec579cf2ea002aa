/*
 * RxJava success callback that casts each emitted value to BaseResponse and hands it to
 * onCancelResult on the OrderDetailCartActivity captured at creation.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;

final class OrderDetailResponseAction implements rx.functions.Action1 {
  private final OrderDetailCartActivity activity;

  private OrderDetailResponseAction(OrderDetailCartActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(OrderDetailCartActivity activity) {
    return new OrderDetailResponseAction(activity);
  }

  /**
   * A value of any other type throws ClassCastException here.
   */
  @Override
  public void call(Object response) {
    activity.onCancelResult((BaseResponse) response);
  }
}
