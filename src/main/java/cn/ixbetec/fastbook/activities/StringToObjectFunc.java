package cn.ixbetec.fastbook.activities;

/**
 * Stateless Func1 that passes each String to the activity's static isNotEmpty and returns its
 * result.
 */
final class StringToObjectFunc implements rx.functions.Func1
{
	/**
	 * One shared instance is enough, since it holds no state.
	 */
	private static final StringToObjectFunc INSTANCE = new StringToObjectFunc();
	
	private StringToObjectFunc()
	{
		
	}
	
	public static rx.functions.Func1 getInstance()
	{
		return INSTANCE;
	}
	
	@Override
	public Object call(Object s)
	{
		return EditBookTemplateActivity.isNotEmpty((String)s);
	}
}
