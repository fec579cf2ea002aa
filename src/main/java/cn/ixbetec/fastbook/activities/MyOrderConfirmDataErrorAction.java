/*
 * RxJava error callback that routes each failure to onCouponListError on the
 * MyOrderConfirmActivity captured at creation; the cast requires a Throwable.
 */
package cn.ixbetec.fastbook.activities;

final class MyOrderConfirmDataErrorAction implements rx.functions.Action1 {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmDataErrorAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmDataErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    activity.onCouponListError((Throwable) throwable);
  }
}
