package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.SetPasswordResponse;

final class ModifyPasswordSuccessAction implements rx.b.b {
  private final ModifyActivity activity;

  private ModifyPasswordSuccessAction(ModifyActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b create(ModifyActivity activity) {
    return new ModifyPasswordSuccessAction(activity);
  }

  @Override
  public void call(Object response) {
    // The value is cast to SetPasswordResponse, and any other type throws ClassCastException
    // before the activity is reached.
    ModifyActivity.onPasswordSet(activity, (SetPasswordResponse) response);
  }
}
