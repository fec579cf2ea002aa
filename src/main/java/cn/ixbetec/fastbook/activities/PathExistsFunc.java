/*
 * Stateless Func1 that maps each String to the result of the activity's static fileExists.
 */
package cn.ixbetec.fastbook.activities;

final class PathExistsFunc implements rx.functions.Func1
{
	/**
	 * With no fields, one shared instance serves every subscriber.
	 */
	private static final PathExistsFunc INSTANCE = new PathExistsFunc();
	
	private PathExistsFunc()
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
