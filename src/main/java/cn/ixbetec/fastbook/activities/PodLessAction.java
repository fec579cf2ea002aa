package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.LessResponse;

final class PodLessAction implements rx.functions.Action1 {
  private final PodActivity activity;
  /**
   * The print code is fixed at creation, so showPrintProperty pairs each response with the code
   * that requested it.
   */
  private final int printCode;

  private PodLessAction(PodActivity activity, int printCode) {
    this.activity = activity;
    this.printCode = printCode;
  }

  public static rx.functions.Action1 create(PodActivity activity, int printCode) {
    return new PodLessAction(activity, printCode);
  }

  @Override
  public void call(Object response) {
    activity.showPrintProperty(printCode, (LessResponse) response);
  }
}
