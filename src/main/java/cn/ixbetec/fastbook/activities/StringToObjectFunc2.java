package cn.ixbetec.fastbook.activities;

final class StringToObjectFunc2 implements rx.b.e
{
	/**
	 * Stateless, so a single shared instance is reused by every caller.
	 */
	private static final StringToObjectFunc2 INSTANCE = new StringToObjectFunc2();
	
	private StringToObjectFunc2()
	{
		
	}
	
	public static rx.b.e getInstance()
	{
		return INSTANCE;
	}
	
	@Override
	public Object a(Object s)
	{
		return EditBookTemplateActivity.access$8200((String)s);
	}
}
