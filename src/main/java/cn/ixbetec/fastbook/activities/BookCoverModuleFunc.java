/*
 * Adapts the activity's loadBookDetail to an RxJava 1 Func1, so each BookCoverModuleResponse
 * emitted in a chain is mapped to whatever loadBookDetail returns for it.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.objs.BookCoverModuleResponse;

final class BookCoverModuleFunc implements rx.functions.Func1
{
	private final EditBookTemplateActivity activity;
	
	private BookCoverModuleFunc(EditBookTemplateActivity activity)
	{
		this.activity = activity;
	}
	
	public static rx.functions.Func1 create(EditBookTemplateActivity activity)
	{
		return new BookCoverModuleFunc(activity);
	}
	
	@Override
	public Object call(Object response)
	{
		// Any emitted value that is not a BookCoverModuleResponse throws ClassCastException before
		// the activity is called.
		return activity.loadBookDetail((cn.ixbetec.fastbook.api.models.objs.BookCoverModuleResponse)response);
	}
}
