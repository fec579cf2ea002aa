package cn.ixbetec.fastbook.activities;

final class PodErrorAction implements rx.b.b {
  private final PodActivity activity;

  private PodErrorAction(PodActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b create(PodActivity activity) {
    return new PodErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    // The static handler gets the activity explicitly. A value that is not a Throwable throws
    // ClassCastException.
    PodActivity.onError(activity, (Throwable) throwable);
  }
}
