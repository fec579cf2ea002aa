package cn.ixbetec.fastbook.activities;

final class BookDetailErrorAction implements rx.b.b
{
private final EditBookTemplateActivity activity;
private BookDetailErrorAction(EditBookTemplateActivity activity)
{
	this.activity = activity;
}

public static rx.b.b create(EditBookTemplateActivity activity)
{
	return new BookDetailErrorAction(activity);
}

@Override
public void call(Object t)
{
	// Input must be a Throwable; it goes to the activity bound at creation.
	EditBookTemplateActivity.access$7800(activity, (Throwable)t);
}
}
