/*
 * RxJava success callback that casts each emitted value to SetPasswordResponse and passes it to
 * onPasswordSet on the ModifyActivity captured at creation.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.SetPasswordResponse;

final class ModifyPasswordSuccessAction implements rx.functions.Action1 {
  private final ModifyActivity activity;

  private ModifyPasswordSuccessAction(ModifyActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(ModifyActivity activity) {
    return new ModifyPasswordSuccessAction(activity);
  }

  /**
   * A value of any other type throws ClassCastException before the activity sees it.
   */
  @Override
  public void call(Object response) {
    activity.onPasswordSet((SetPasswordResponse) response);
  }
}
