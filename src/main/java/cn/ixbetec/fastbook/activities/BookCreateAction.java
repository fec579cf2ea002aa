package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.BookCreateResponse;

final class BookCreateAction implements rx.b.b
{
	private final EditBookTemplateActivity activity;
	
	private BookCreateAction(EditBookTemplateActivity activity)
	{
		this.activity = activity;
	}
	
	public static rx.b.b create(EditBookTemplateActivity activity)
	{
		return new BookCreateAction(activity);
	}
	
	@Override
	public void call(Object response)
	{
		// The value must be a BookCreateResponse; each call forwards it to the activity bound at
		// creation.
		EditBookTemplateActivity.access$7500(activity, (cn.ixbetec.fastbook.api.response.BookCreateResponse)response);
	}
}
