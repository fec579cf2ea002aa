/*
 * Error-callback adapter that hands each Throwable to the captured activity's onLoadError rather
 * than its onRequestError.
 */
package cn.ixbetec.fastbook.activities;

final class BookDetailErrorAction implements rx.functions.Action1
{
private final EditBookTemplateActivity activity;
private BookDetailErrorAction(EditBookTemplateActivity activity)
{
	this.activity = activity;
}

public static rx.functions.Action1 create(EditBookTemplateActivity activity)
{
	return new BookDetailErrorAction(activity);
}

@Override
public void call(Object t)
{
	activity.onLoadError((Throwable)t);
}
}
