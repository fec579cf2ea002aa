/*
 * RxJava error callback that routes each failure to showTimeoutError on the PodActivity captured
 * at creation; the cast requires a Throwable.
 */
package cn.ixbetec.fastbook.activities;

final class PodLoadErrorAction implements rx.functions.Action1 {
  private final PodActivity activity;

  private PodLoadErrorAction(PodActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(PodActivity activity) {
    return new PodLoadErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    activity.showTimeoutError((Throwable) throwable);
  }
}
