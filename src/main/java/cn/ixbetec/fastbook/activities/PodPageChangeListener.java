/*
 * RecyclerViewPager page-change listener that passes the old and new page positions to
 * updateSeekBar on the PodActivity captured at creation.
 */
package cn.ixbetec.fastbook.activities;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

final class PodPageChangeListener implements RecyclerViewPager.OnPageChangedListener {
  private final PodActivity activity;

  private PodPageChangeListener(PodActivity activity) {
    this.activity = activity;
  }

  public static RecyclerViewPager.OnPageChangedListener create(PodActivity activity) {
    return new PodPageChangeListener(activity);
  }

  @Override
  public void OnPageChanged(int oldPosition, int newPosition) {
    activity.updateSeekBar(oldPosition, newPosition);
  }
}
