package cn.ixbetec.fastbook.activities;

final class StringToObjectFunc implements rx.b.e
{
	/**
	 * Holds no state, so one shared instance serves every caller.
	 */
	private static final StringToObjectFunc INSTANCE = new StringToObjectFunc();
	
	private StringToObjectFunc()
	{
		
	}
	
	public static rx.b.e getInstance()
	{
		return INSTANCE;
	}
	
	@Override
	public Object a(Object s)
	{
		return EditBookTemplateActivity.access$7100((String)s);
	}
}
