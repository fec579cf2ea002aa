package cn.ixbetec.fastbook.activities;

final class PVCodeErrorAction implements rx.b.b {
  private final PVCodeActivity activity;

  private PVCodeErrorAction(PVCodeActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b create(PVCodeActivity activity) {
    return new PVCodeErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    // Calls an instance method on the activity. A non-Throwable value fails the cast.
    activity.onCouponError((Throwable) throwable);
  }
}
