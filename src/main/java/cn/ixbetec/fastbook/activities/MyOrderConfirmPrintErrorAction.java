package cn.ixbetec.fastbook.activities;

final class MyOrderConfirmPrintErrorAction implements rx.b.b {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmPrintErrorAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmPrintErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    // The static print error handler gets the activity as its first argument. The cast requires a
    // Throwable.
    MyOrderConfirmActivity.onPrintError(activity, (Throwable) throwable);
  }
}
