package cn.ixbetec.fastbook.activities;

final class RequestCompletedAction implements rx.b.a
{
private final EditBookTemplateActivity activity;

private RequestCompletedAction(EditBookTemplateActivity activity)
{
	this.activity = activity;
}

public static rx.b.a create(EditBookTemplateActivity activity)
{
	return new RequestCompletedAction(activity);
}

@Override
public void call()
{
	// No value arrives; every call just runs onRequestCompleted on the captured activity.
	this.activity.onRequestCompleted();
}
}
