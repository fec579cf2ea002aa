/*
 * StateView retry listener that calls reloadOrder on the MyOrderConfirmActivity captured at
 * creation whenever the listener's close callback fires.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.widget.stateview.StateView;

final class MyOrderConfirmRetryAction implements StateView.OnRetryListener {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmRetryAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static StateView.OnRetryListener create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmRetryAction(activity);
  }

  @Override
  public void close() {
    activity.reloadOrder();
  }
}
