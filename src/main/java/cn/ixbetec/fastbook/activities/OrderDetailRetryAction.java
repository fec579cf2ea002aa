/*
 * StateView retry listener that calls reload on the OrderDetailCartActivity captured at creation
 * whenever the listener's close callback fires.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.widget.stateview.StateView;

final class OrderDetailRetryAction implements StateView.OnRetryListener {
  private final OrderDetailCartActivity activity;

  private OrderDetailRetryAction(OrderDetailCartActivity activity) {
    this.activity = activity;
  }

  public static StateView.OnRetryListener create(OrderDetailCartActivity activity) {
    return new OrderDetailRetryAction(activity);
  }

  @Override
  public void close() {
    activity.reload();
  }
}
