package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.MyOrderListResponse;

/**
 * RxJava success callback that casts each value to MyOrderListResponse and passes it to
 * onOrdersLoaded on the MyOrderActivity, together with the position fixed at creation.
 */
final class MyOrderResultAction implements rx.functions.Action1 {
  private final MyOrderActivity activity;
  /**
   * Captured once, so a response that arrives late is still paired with the position it was
   * requested for.
   */
  private final int position;

  private MyOrderResultAction(MyOrderActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  public static rx.functions.Action1 create(MyOrderActivity activity, int position) {
    return new MyOrderResultAction(activity, position);
  }

  @Override
  public void call(Object response) {
    activity.onOrdersLoaded(position, (MyOrderListResponse) response);
  }
}
