package cn.ixbetec.fastbook.activities;

final class BookCreateErrorAction implements rx.b.b
{
	private final EditBookTemplateActivity activity;
	
	private BookCreateErrorAction(EditBookTemplateActivity activity)
	{
		this.activity = activity;
	}
	
	public static rx.b.b create(EditBookTemplateActivity activity)
	{
		return new BookCreateErrorAction(activity);
	}
	
	@Override
	public void call(Object t)
	{
		// Forwards the error to the activity captured at creation; input must be a Throwable.
		EditBookTemplateActivity.access$8500(activity, (Throwable)t);
	}
}
