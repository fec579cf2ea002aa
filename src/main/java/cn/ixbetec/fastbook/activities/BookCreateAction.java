/*
 * Wraps the activity as an RxJava 1 Action1, so each BookCreateResponse a subscription emits is
 * handed to onBookCreated on the activity captured by create.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.BookCreateResponse;

final class BookCreateAction implements rx.functions.Action1
{
	private final EditBookTemplateActivity activity;
	
	private BookCreateAction(EditBookTemplateActivity activity)
	{
		this.activity = activity;
	}
	
	public static rx.functions.Action1 create(EditBookTemplateActivity activity)
	{
		return new BookCreateAction(activity);
	}
	
	@Override
	public void call(Object response)
	{
		// A non-null value of another type fails the cast with ClassCastException.
		activity.onBookCreated((cn.ixbetec.fastbook.api.response.BookCreateResponse)response);
	}
}
