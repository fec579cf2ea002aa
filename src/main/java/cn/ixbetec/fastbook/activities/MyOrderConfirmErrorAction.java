/*
 * RxJava error callback that routes each failure to onSubmitError on the MyOrderConfirmActivity
 * captured at creation.
 */
package cn.ixbetec.fastbook.activities;

final class MyOrderConfirmErrorAction implements rx.functions.Action1 {
  private final MyOrderConfirmActivity activity;

  /**
   * Each create call builds a new instance bound to the activity it is given.
   */
  private MyOrderConfirmErrorAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    // A value that is not a Throwable throws
    // ClassCastException.
    activity.onSubmitError((Throwable) throwable);
  }
}
