package cn.ixbetec.fastbook.activities;

final class StringToObjectFunc2 implements rx.functions.Func1
{
	/**
	 * Stateless, so a single shared instance is reused by every caller.
	 */
	private static final StringToObjectFunc2 INSTANCE = new StringToObjectFunc2();
	
	private StringToObjectFunc2()
	{
		
	}
	
	public static rx.functions.Func1 getInstance()
	{
		return INSTANCE;
	}
	
	@Override
	public Object call(Object s)
	{
		return EditBookTemplateActivity.fileExists((String)s);
	}
}
