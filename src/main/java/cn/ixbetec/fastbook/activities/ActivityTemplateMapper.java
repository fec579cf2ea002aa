package cn.ixbetec.fastbook.activities;

/**
 * Casts each incoming value to String and passes it to the activity's mapTemplate.
 */
final class ActivityTemplateMapper implements rx.b.e {
private final EditBookTemplateActivity activity;

private ActivityTemplateMapper(EditBookTemplateActivity activity) {
  this.activity = activity;
}

public static rx.b.e create(EditBookTemplateActivity activity) {
  return new ActivityTemplateMapper(activity);
}

@Override 
public Object a(Object arg0) {
      return activity.mapTemplate((String)arg0);
  }
}
