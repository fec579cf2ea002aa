/*
 * RxJava success callback that casts each emitted value to MyOrderConfirmListResponse and passes
 * it to bindOrderInfo on the MyOrderConfirmActivity captured at creation.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.MyOrderConfirmListResponse;

final class MyOrderConfirmListAction implements rx.functions.Action1 {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmListAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmListAction(activity);
  }

  /**
   * A value of any other type throws ClassCastException here.
   */
  @Override
  public void call(Object response) {
    activity.bindOrderInfo((MyOrderConfirmListResponse) response);
  }
}
