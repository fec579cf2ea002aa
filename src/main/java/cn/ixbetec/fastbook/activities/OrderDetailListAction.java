package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.MyOrderConfirmListResponse;

final class OrderDetailListAction implements rx.functions.Action1 {
  /**
   * The payment poll's result goes to the activity's onStatusPolled (the poll's TimerTask hands
   * its results there).
   */
  private final OrderDetailCartActivity listener;

  private OrderDetailListAction(OrderDetailCartActivity listener) {
    this.listener = listener;
  }

  public static rx.functions.Action1 create(OrderDetailCartActivity listener) {
    return new OrderDetailListAction(listener);
  }

  @Override
  public void call(Object response) {
    listener.onStatusPolled((MyOrderConfirmListResponse) response);
  }
}
