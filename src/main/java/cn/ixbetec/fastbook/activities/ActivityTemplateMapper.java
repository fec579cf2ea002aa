package cn.ixbetec.fastbook.activities;

/**
 * Casts each incoming value to String and passes it to the activity's getSecondPicPath.
 */
final class ActivityTemplateMapper implements rx.functions.Func1 {
private final EditBookTemplateActivity activity;

private ActivityTemplateMapper(EditBookTemplateActivity activity) {
  this.activity = activity;
}

public static rx.functions.Func1 create(EditBookTemplateActivity activity) {
  return new ActivityTemplateMapper(activity);
}

@Override 
public Object call(Object path) {
      return activity.getSecondPicPath((String)path);
  }
}
