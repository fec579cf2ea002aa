/*
 * Checked-change listener that forwards the toggled button and its new state to onCouponToggled on
 * the MyOrderConfirmActivity captured at creation.
 */
package cn.ixbetec.fastbook.activities;

import android.widget.CompoundButton;

final class MyOrderConfirmBoxCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmBoxCheckedListener(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static CompoundButton.OnCheckedChangeListener create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmBoxCheckedListener(activity);
  }

  /**
   * Android calls this on each change of checked state, including changes made in code by
   * setChecked, not only on user taps.
   */
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    activity.onCouponToggled(button, isChecked);
  }
}
