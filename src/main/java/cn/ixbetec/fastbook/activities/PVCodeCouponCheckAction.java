package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.CouponCheckResponse;

final class PVCodeCouponCheckAction implements rx.b.b {
  private final PVCodeActivity activity;

  private PVCodeCouponCheckAction(PVCodeActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b create(PVCodeActivity activity) {
    return new PVCodeCouponCheckAction(activity);
  }

  @Override
  public void call(Object response) {
    // A value that is not a CouponCheckResponse throws ClassCastException before onCouponChecked
    // runs.
    activity.onCouponChecked((CouponCheckResponse) response);
  }
}
