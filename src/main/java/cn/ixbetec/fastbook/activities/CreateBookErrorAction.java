package cn.ixbetec.fastbook.activities;

final class CreateBookErrorAction implements rx.b.b {
  private final CreateBookActivity activity;

  private CreateBookErrorAction(CreateBookActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b create(CreateBookActivity activity) {
    return new CreateBookErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    // The static handler gets the activity as an argument. The cast requires a Throwable.
    CreateBookActivity.onLoadError(activity, (Throwable) throwable);
  }
}
