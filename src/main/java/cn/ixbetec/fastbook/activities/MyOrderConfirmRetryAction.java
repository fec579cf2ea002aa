package cn.ixbetec.fastbook.activities;

import cn.ixbetec.widget.stateview.StateView;

final class MyOrderConfirmRetryAction implements StateView.a {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmRetryAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static StateView.a create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmRetryAction(activity);
  }

  @Override
  public void a() {
    // Retry calls reloadOrder() on this activity, and the activity decides what to fetch again.
    activity.reloadOrder();
  }
}
