package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.objs.BookCoverModuleResponse;

final class BookCoverModuleFunc implements rx.b.e
{
	private final EditBookTemplateActivity activity;
	
	private BookCoverModuleFunc(EditBookTemplateActivity activity)
	{
		this.activity = activity;
	}
	
	public static rx.b.e create(EditBookTemplateActivity activity)
	{
		return new BookCoverModuleFunc(activity);
	}
	
	@Override
	public Object a(Object response)
	{
		// Expects a BookCoverModuleResponse; whatever the activity returns for it becomes this
		// function's output value.
		return EditBookTemplateActivity.access$8400(activity, (cn.ixbetec.fastbook.api.models.objs.BookCoverModuleResponse)response);
	}
}
