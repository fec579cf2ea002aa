/*
 * RxJava error callback that routes each failure to onLoadError on the MyOrderActivity captured at
 * creation.
 */
package cn.ixbetec.fastbook.activities;

final class MyOrderErrorAction implements rx.functions.Action1 {
  private final MyOrderActivity activity;

  private MyOrderErrorAction(MyOrderActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MyOrderActivity activity) {
    return new MyOrderErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    // A non-Throwable value throws
    // ClassCastException.
    activity.onLoadError((Throwable) throwable);
  }
}
