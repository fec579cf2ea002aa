/*
 * Routes each RxJava error to handleError on the ModifyActivity captured at creation.
 */
package cn.ixbetec.fastbook.activities;

final class ModifyPasswordErrorAction implements rx.functions.Action1 {
  private final ModifyActivity activity;

  private ModifyPasswordErrorAction(ModifyActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(ModifyActivity activity) {
    return new ModifyPasswordErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    // A non-Throwable value fails the cast.
    activity.handleError((Throwable) throwable);
  }
}
