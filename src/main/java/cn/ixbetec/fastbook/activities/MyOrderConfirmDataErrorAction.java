package cn.ixbetec.fastbook.activities;

final class MyOrderConfirmDataErrorAction implements rx.functions.Action1 {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmDataErrorAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmDataErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    // The static data error handler takes the activity explicitly. A non-Throwable value fails the
    // cast.
    activity.onCouponListError((Throwable) throwable);
  }
}
