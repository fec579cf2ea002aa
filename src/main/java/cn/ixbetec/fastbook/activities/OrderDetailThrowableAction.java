/*
 * RxJava error callback that routes each failure to onOperateOrderError on the
 * OrderDetailCartActivity captured at creation; the cast requires a Throwable.
 */
package cn.ixbetec.fastbook.activities;

final class OrderDetailThrowableAction implements rx.functions.Action1 {
  private final OrderDetailCartActivity activity;

  private OrderDetailThrowableAction(OrderDetailCartActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(OrderDetailCartActivity activity) {
    return new OrderDetailThrowableAction(activity);
  }

  @Override
  public void call(Object throwable) {
    activity.onOperateOrderError((Throwable) throwable);
  }
}
