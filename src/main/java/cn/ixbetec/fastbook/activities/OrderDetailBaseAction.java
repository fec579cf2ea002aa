/*
 * RxJava success callback that casts each emitted value to BaseResponse and hands it to
 * onPayResponse on the OrderDetailCartActivity captured at creation.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;

final class OrderDetailBaseAction implements rx.functions.Action1 {
  private final OrderDetailCartActivity activity;

  private OrderDetailBaseAction(OrderDetailCartActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(OrderDetailCartActivity activity) {
    return new OrderDetailBaseAction(activity);
  }

  /**
   * A value of any other type throws ClassCastException here.
   */
  @Override
  public void call(Object response) {
    activity.onPayResponse((BaseResponse) response);
  }
}
