/*
 * RxJava error callback that routes each failure to onDispatchError on the MyOrderConfirmActivity
 * captured at creation; the cast requires a Throwable.
 */
package cn.ixbetec.fastbook.activities;

final class MyOrderConfirmPrintErrorAction implements rx.functions.Action1 {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmPrintErrorAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmPrintErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    activity.onDispatchError((Throwable) throwable);
  }
}
