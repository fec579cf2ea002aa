package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.MyOrderConfirmListResponse;

final class OrderDetailListAction implements rx.b.b {
  /**
   * Targets OrderDetailCartActivity$2 rather than the activity, so results reach its
   * onStatusPolled.
   */
  private final OrderDetailCartActivity$2 listener;

  private OrderDetailListAction(OrderDetailCartActivity$2 listener) {
    this.listener = listener;
  }

  public static rx.b.b create(OrderDetailCartActivity$2 listener) {
    return new OrderDetailListAction(listener);
  }

  @Override
  public void call(Object response) {
    listener.onStatusPolled((MyOrderConfirmListResponse) response);
  }
}
