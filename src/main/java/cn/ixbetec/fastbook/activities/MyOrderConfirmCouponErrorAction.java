/*
 * RxJava error callback that passes each failure to onCouponCheckError on the
 * MyOrderConfirmActivity captured at creation.
 */
package cn.ixbetec.fastbook.activities;

final class MyOrderConfirmCouponErrorAction implements rx.functions.Action1 {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmCouponErrorAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmCouponErrorAction(activity);
  }

  /**
   * The cast requires a Throwable; any other value throws ClassCastException.
   */
  @Override
  public void call(Object throwable) {
    activity.onCouponCheckError((Throwable) throwable);
  }
}
