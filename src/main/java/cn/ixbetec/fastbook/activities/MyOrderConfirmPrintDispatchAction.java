/*
 * RxJava success callback that casts each emitted value to PrintDispatchListResponse and passes it
 * to onDispatchLoaded on the MyOrderConfirmActivity captured at creation.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.PrintDispatchListResponse;

final class MyOrderConfirmPrintDispatchAction implements rx.functions.Action1 {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmPrintDispatchAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmPrintDispatchAction(activity);
  }

  /**
   * A value of any other type throws ClassCastException before the activity is reached.
   */
  @Override
  public void call(Object response) {
    activity.onDispatchLoaded((PrintDispatchListResponse) response);
  }
}
