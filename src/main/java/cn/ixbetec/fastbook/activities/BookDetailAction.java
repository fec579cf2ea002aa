package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.response.BookDetailResponse;

final class BookDetailAction implements rx.b.b
{
private final EditBookTemplateActivity activity;
private BookDetailAction(EditBookTemplateActivity activity)
{
	this.activity = activity;
}

public static rx.b.b create(EditBookTemplateActivity activity)
{
	return new BookDetailAction(activity);
}

@Override
public void call(Object response)
{
	// Input must be a BookDetailResponse, otherwise the cast throws before the activity sees it.
	EditBookTemplateActivity.access$7600(activity, (BookDetailResponse)response);
}
}
