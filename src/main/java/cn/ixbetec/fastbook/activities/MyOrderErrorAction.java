package cn.ixbetec.fastbook.activities;

final class MyOrderErrorAction implements rx.b.b {
  private final MyOrderActivity activity;

  private MyOrderErrorAction(MyOrderActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b create(MyOrderActivity activity) {
    return new MyOrderErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    // The handler is static and takes the activity explicitly. A non-Throwable value throws
    // ClassCastException.
    MyOrderActivity.onError(activity, (Throwable) throwable);
  }
}
