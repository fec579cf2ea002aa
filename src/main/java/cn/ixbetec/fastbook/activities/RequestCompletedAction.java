package cn.ixbetec.fastbook.activities;

final class RequestCompletedAction implements rx.functions.Action0
{
private final EditBookTemplateActivity activity;

private RequestCompletedAction(EditBookTemplateActivity activity)
{
	this.activity = activity;
}

public static rx.functions.Action0 create(EditBookTemplateActivity activity)
{
	return new RequestCompletedAction(activity);
}

@Override
public void call()
{
	// No value arrives; every call just runs hideLoading on the captured activity.
	this.activity.hideLoading();
}
}
