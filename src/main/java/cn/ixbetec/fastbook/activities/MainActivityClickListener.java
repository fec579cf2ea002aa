/*
 * Click listener bound to one MainActivity that forwards every click, with the clicked view, to
 * that activity's openMine method.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

final class MainActivityClickListener implements View.OnClickListener {
  private final MainActivity activity;

  private MainActivityClickListener(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new MainActivityClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openMine(view);
  }
}
