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
    // The static print error handler gets the activity as its first argument. The cast requires a
    // Throwable.
    activity.onDispatchError((Throwable) throwable);
  }
}
