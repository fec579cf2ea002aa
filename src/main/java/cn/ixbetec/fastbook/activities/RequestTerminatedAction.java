package cn.ixbetec.fastbook.activities;

final class RequestTerminatedAction implements rx.functions.Action0
{
private final EditBookTemplateActivity activity;

private RequestTerminatedAction(EditBookTemplateActivity activity)
{
	this.activity = activity;
}

public static rx.functions.Action0 create(EditBookTemplateActivity activity)
{
	return new RequestTerminatedAction(activity);
}

@Override
public void call()
{
	// Takes no value; each invocation simply triggers updateColorButtonText on the bound activity.
	this.activity.updateColorButtonText();
}
}
