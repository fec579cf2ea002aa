/*
 * RxJava error callback that routes each failure to onLoadError on the OrderDetailCartActivity
 * captured at creation.
 */
package cn.ixbetec.fastbook.activities;

final class OrderDetailErrorAction implements rx.functions.Action1 {
  private final OrderDetailCartActivity activity;

  /**
   * Each create call builds a separate instance bound to the activity it is given.
   */
  private OrderDetailErrorAction(OrderDetailCartActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(OrderDetailCartActivity activity) {
    return new OrderDetailErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    // A value that is not a Throwable throws
    // ClassCastException.
    activity.onLoadError((Throwable) throwable);
  }
}
