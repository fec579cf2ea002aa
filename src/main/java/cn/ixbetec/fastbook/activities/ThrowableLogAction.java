/*
 * Shared Action1 that hands each Throwable to the activity's static discardError.
 */
package cn.ixbetec.fastbook.activities;

final class ThrowableLogAction implements rx.functions.Action1
{
	/**
	 * With no activity reference, one instance can be reused everywhere.
	 */
	private static final ThrowableLogAction INSTANCE = new ThrowableLogAction();
	private ThrowableLogAction()
	{
		
	}
	
	public static rx.functions.Action1 getInstance()
	{
		return INSTANCE;
	}
	
	@Override
	public void call(Object t)
	{
		EditBookTemplateActivity.discardError((Throwable)t);
	}
}
