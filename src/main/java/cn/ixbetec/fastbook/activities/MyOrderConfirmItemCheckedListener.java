/*
 * Checked-change listener that forwards the toggled button and its new state to
 * onCouponCodesToggled on the MyOrderConfirmActivity captured at creation.
 */
package cn.ixbetec.fastbook.activities;

import android.widget.CompoundButton;

final class MyOrderConfirmItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmItemCheckedListener(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static CompoundButton.OnCheckedChangeListener create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmItemCheckedListener(activity);
  }

  /**
   * Android calls this on each change of checked state, including changes made in code by
   * setChecked.
   */
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    activity.onCouponCodesToggled(button, isChecked);
  }
}
