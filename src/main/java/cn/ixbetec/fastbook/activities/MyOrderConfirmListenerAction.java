package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.MyOrderConfirmListResponse;

final class MyOrderConfirmListenerAction implements rx.functions.Action1 {
  /**
   * The payment poll's result goes to the activity's onOrderStatusLoaded (the poll's TimerTask
   * hands its results there).
   */
  private final MyOrderConfirmActivity listener;

  private MyOrderConfirmListenerAction(MyOrderConfirmActivity listener) {
    this.listener = listener;
  }

  public static rx.functions.Action1 create(MyOrderConfirmActivity listener) {
    return new MyOrderConfirmListenerAction(listener);
  }

  @Override
  public void call(Object response) {
    listener.onOrderStatusLoaded((MyOrderConfirmListResponse) response);
  }
}
