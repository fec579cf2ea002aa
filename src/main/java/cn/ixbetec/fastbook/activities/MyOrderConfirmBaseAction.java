/*
 * RxJava success callback that casts each emitted value to BaseResponse and hands it to
 * onFreeOrderResult on the MyOrderConfirmActivity captured at creation.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;

final class MyOrderConfirmBaseAction implements rx.functions.Action1 {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmBaseAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmBaseAction(activity);
  }

  /**
   * A value of any other type throws ClassCastException here.
   */
  @Override
  public void call(Object response) {
    activity.onFreeOrderResult((BaseResponse) response);
  }
}
