/*
 * RxJava success callback that casts each emitted value to LessResponse and passes it to
 * onSubmitResult on the MyOrderConfirmActivity captured at creation.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.LessResponse;

final class MyOrderConfirmLessAction implements rx.functions.Action1 {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmLessAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmLessAction(activity);
  }

  /**
   * A value of any other type throws ClassCastException here.
   */
  @Override
  public void call(Object response) {
    activity.onSubmitResult((LessResponse) response);
  }
}
