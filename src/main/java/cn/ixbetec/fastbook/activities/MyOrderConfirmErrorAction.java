package cn.ixbetec.fastbook.activities;

final class MyOrderConfirmErrorAction implements rx.b.b {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmErrorAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    // The static handler gets the activity explicitly. A value that is not a Throwable throws
    // ClassCastException.
    MyOrderConfirmActivity.onError(activity, (Throwable) throwable);
  }
}
