/*
 * Routes each RxJava error to handleError on the CreateBookActivity captured at creation, so that
 * the activity decides how the failure is shown.
 */
package cn.ixbetec.fastbook.activities;

final class CreateBookErrorAction implements rx.functions.Action1 {
  private final CreateBookActivity activity;

  private CreateBookErrorAction(CreateBookActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(CreateBookActivity activity) {
    return new CreateBookErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    // The cast requires a Throwable.
    activity.handleError((Throwable) throwable);
  }
}
