package cn.ixbetec.fastbook.activities;

final class ActivityIdMapper implements rx.b.e {
private final EditBookTemplateActivity activity;

private ActivityIdMapper(EditBookTemplateActivity activity) {
  this.activity = activity;
}

public static rx.b.e create(EditBookTemplateActivity activity) {
  return new ActivityIdMapper(activity);
}

@Override 
public Object a(Object arg0) {
      // Input must be a String; anything else throws ClassCastException before mapId runs.
      return activity.mapId((String)arg0);
  }
}
