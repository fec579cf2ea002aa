/*
 * RxJava error callback that routes each failure to onOrderLoadError on the MyOrderConfirmActivity
 * captured at creation; a value that is not a Throwable throws ClassCastException.
 */
package cn.ixbetec.fastbook.activities;

final class MyOrderConfirmErrorHandler implements rx.functions.Action1 {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmErrorHandler(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmErrorHandler(activity);
  }

  @Override
  public void call(Object throwable) {
    activity.onOrderLoadError((Throwable) throwable);
  }
}
