package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.LessResponse;

final class PodLessAction implements rx.functions.Action1 {
  private final PodActivity activity;
  /**
   * Position is fixed at creation, so showPrintProperty pairs each response with the position that
   * requested it.
   */
  private final int position;

  private PodLessAction(PodActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  public static rx.functions.Action1 create(PodActivity activity, int position) {
    return new PodLessAction(activity, position);
  }

  @Override
  public void call(Object response) {
    activity.showPrintProperty(position, (LessResponse) response);
  }
}
