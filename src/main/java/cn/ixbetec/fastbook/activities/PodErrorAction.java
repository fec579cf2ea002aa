/*
 * RxJava error callback that routes each failure to onRequestError on the PodActivity captured at
 * creation.
 */
package cn.ixbetec.fastbook.activities;

final class PodErrorAction implements rx.functions.Action1 {
  private final PodActivity activity;

  private PodErrorAction(PodActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(PodActivity activity) {
    return new PodErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    // A value that is not a Throwable throws ClassCastException.
    activity.onRequestError((Throwable) throwable);
  }
}
