package cn.ixbetec.fastbook.activities;

final class ThrowableLogAction implements rx.b.b
{
	/**
	 * Stateless and keeps no activity reference, so one instance is shared.
	 */
	private static final ThrowableLogAction INSTANCE = new ThrowableLogAction();
	private ThrowableLogAction()
	{
		
	}
	
	public static rx.b.b getInstance()
	{
		return INSTANCE;
	}
	
	@Override
	public void call(Object t)
	{
		EditBookTemplateActivity.access$8700((Throwable)t);
	}
}
