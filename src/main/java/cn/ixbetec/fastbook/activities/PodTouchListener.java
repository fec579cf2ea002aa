/*
 * Touch listener that hands each MotionEvent and its view to onContentTouch on the PodActivity
 * captured at creation.
 */
package cn.ixbetec.fastbook.activities;

import android.view.MotionEvent;
import android.view.View;

final class PodTouchListener implements View.OnTouchListener {
  private final PodActivity activity;

  private PodTouchListener(PodActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(PodActivity activity) {
    return new PodTouchListener(activity);
  }

  /**
   * The activity's boolean is returned unchanged; true means the touch was consumed, so the view's
   * own touch handling is skipped.
   */
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return activity.onContentTouch(view, event);
  }
}
