package cn.ixbetec.fastbook.activities;

final class RequestTerminatedAction implements rx.b.a
{
private final EditBookTemplateActivity activity;

private RequestTerminatedAction(EditBookTemplateActivity activity)
{
	this.activity = activity;
}

public static rx.b.a create(EditBookTemplateActivity activity)
{
	return new RequestTerminatedAction(activity);
}

@Override
public void call()
{
	// Takes no value; each invocation simply triggers onRequestTerminated on the bound activity.
	this.activity.onRequestTerminated();
}
}
