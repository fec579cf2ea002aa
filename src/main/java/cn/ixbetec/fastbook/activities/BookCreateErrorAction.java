/*
 * Routes each Throwable from an Rx subscription to the captured activity's onRequestError, for use
 * as the error callback of a subscribe call.
 */
package cn.ixbetec.fastbook.activities;

final class BookCreateErrorAction implements rx.functions.Action1
{
	private final EditBookTemplateActivity activity;
	
	private BookCreateErrorAction(EditBookTemplateActivity activity)
	{
		this.activity = activity;
	}
	
	public static rx.functions.Action1 create(EditBookTemplateActivity activity)
	{
		return new BookCreateErrorAction(activity);
	}
	
	@Override
	public void call(Object t)
	{
		// The cast assumes only Throwables arrive, as they do on an error path.
		activity.onRequestError((Throwable)t);
	}
}
