package cn.ixbetec.fastbook.activities;

final class MyOrderConfirmDataErrorAction implements rx.b.b {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmDataErrorAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmDataErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    // The static data error handler takes the activity explicitly. A non-Throwable value fails the
    // cast.
    MyOrderConfirmActivity.onDataError(activity, (Throwable) throwable);
  }
}
