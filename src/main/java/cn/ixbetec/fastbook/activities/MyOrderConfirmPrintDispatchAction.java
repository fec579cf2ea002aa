package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.PrintDispatchListResponse;

final class MyOrderConfirmPrintDispatchAction implements rx.b.b {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmPrintDispatchAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmPrintDispatchAction(activity);
  }

  @Override
  public void call(Object response) {
    // A value that is not a PrintDispatchListResponse throws ClassCastException before
    // onDispatchLoaded runs.
    activity.onDispatchLoaded((PrintDispatchListResponse) response);
  }
}
