/*
 * RxJava error callback that routes each failure to onCouponError on the PVCodeActivity captured
 * at creation; the cast requires a Throwable.
 */
package cn.ixbetec.fastbook.activities;

final class PVCodeErrorAction implements rx.functions.Action1 {
  private final PVCodeActivity activity;

  private PVCodeErrorAction(PVCodeActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(PVCodeActivity activity) {
    return new PVCodeErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    activity.onCouponError((Throwable) throwable);
  }
}
