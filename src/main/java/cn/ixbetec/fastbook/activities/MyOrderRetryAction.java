package cn.ixbetec.fastbook.activities;

import cn.ixbetec.widget.stateview.StateView;

/**
 * StateView retry listener that calls reload on the MyOrderActivity captured at creation whenever
 * the listener's close callback fires.
 */
final class MyOrderRetryAction implements StateView.OnRetryListener {
  private final MyOrderActivity activity;

  private MyOrderRetryAction(MyOrderActivity activity) {
    this.activity = activity;
  }

  public static StateView.OnRetryListener create(MyOrderActivity activity) {
    return new MyOrderRetryAction(activity);
  }

  @Override
  public void close() {
    activity.reload();
  }
}
