/*
 * Wraps the activity as an Action1, so each emitted BookDetailResponse is passed to
 * onBookDetailLoaded on the activity captured by create.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.BookDetailResponse;

final class BookDetailAction implements rx.functions.Action1
{
private final EditBookTemplateActivity activity;
private BookDetailAction(EditBookTemplateActivity activity)
{
	this.activity = activity;
}

public static rx.functions.Action1 create(EditBookTemplateActivity activity)
{
	return new BookDetailAction(activity);
}

@Override
public void call(Object response)
{
	// A value of any other type throws ClassCastException here.
	activity.onBookDetailLoaded((BookDetailResponse)response);
}
}
