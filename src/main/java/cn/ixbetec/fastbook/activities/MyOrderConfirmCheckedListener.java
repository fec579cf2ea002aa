/*
 * Checked-change listener that forwards the toggled button and its new state to onPointsToggled on
 * the MyOrderConfirmActivity captured at creation.
 */
package cn.ixbetec.fastbook.activities;

import android.widget.CompoundButton;

final class MyOrderConfirmCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final MyOrderConfirmActivity activity;

  private MyOrderConfirmCheckedListener(MyOrderConfirmActivity activity) {
    this.activity = activity;
  }

  public static CompoundButton.OnCheckedChangeListener create(MyOrderConfirmActivity activity) {
    return new MyOrderConfirmCheckedListener(activity);
  }

  /**
   * isChecked is the button's state after the change, so the activity receives the new value
   * rather than the old one.
   */
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    activity.onPointsToggled(button, isChecked);
  }
}
