package cn.ixbetec.fastbook.activities;

final class ActivityIdMapper implements rx.functions.Func1 {
private final EditBookTemplateActivity activity;

private ActivityIdMapper(EditBookTemplateActivity activity) {
  this.activity = activity;
}

public static rx.functions.Func1 create(EditBookTemplateActivity activity) {
  return new ActivityIdMapper(activity);
}

@Override 
public Object call(Object path) {
      // Input must be a String; anything else throws ClassCastException before getMainPicPath runs.
      return activity.getMainPicPath((String)path);
  }
}
