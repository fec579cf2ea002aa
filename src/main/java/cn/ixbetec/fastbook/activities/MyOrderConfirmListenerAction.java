package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.MyOrderConfirmListResponse;

final class MyOrderConfirmListenerAction implements rx.b.b {
  /**
   * Targets MyOrderConfirmActivity$6 rather than the activity, so results reach that object's
   * onListLoaded.
   */
  private final MyOrderConfirmActivity$6 listener;

  private MyOrderConfirmListenerAction(MyOrderConfirmActivity$6 listener) {
    this.listener = listener;
  }

  public static rx.b.b create(MyOrderConfirmActivity$6 listener) {
    return new MyOrderConfirmListenerAction(listener);
  }

  @Override
  public void call(Object response) {
    listener.onListLoaded((MyOrderConfirmListResponse) response);
  }
}
