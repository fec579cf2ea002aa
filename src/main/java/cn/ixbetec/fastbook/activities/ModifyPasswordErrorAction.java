package cn.ixbetec.fastbook.activities;

final class ModifyPasswordErrorAction implements rx.b.b {
  private final ModifyActivity activity;

  private ModifyPasswordErrorAction(ModifyActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b create(ModifyActivity activity) {
    return new ModifyPasswordErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    // The handler is static, so the activity is passed as its first argument. A non-Throwable
    // value fails the cast.
    ModifyActivity.onPasswordError(activity, (Throwable) throwable);
  }
}
