package cn.ixbetec.fastbook.activities;

final class MyOrderConfirmCouponErrorAction implements rx.b.b {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmCouponErrorAction(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmCouponErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    // The static coupon error handler gets the activity as its first argument. The cast requires a
    // Throwable.
    MyOrderConfirmActivity.onCouponError(activity, (Throwable) throwable);
  }
}
