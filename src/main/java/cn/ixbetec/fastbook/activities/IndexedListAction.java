package cn.ixbetec.fastbook.activities;

import java.util.ArrayList;

/**
 * Binds one ArrayList to the activity's onUploadFinished: every Integer the subscription emits is
 * passed together with that same list, captured once when create runs.
 */
final class IndexedListAction implements rx.functions.Action1
{
	private final EditBookTemplateActivity activity;
	private final java.util.ArrayList list;
	
	private IndexedListAction(EditBookTemplateActivity activity, java.util.ArrayList list)
	{
		this.activity = activity;
		// Only the reference is kept, so later changes to the list by other code show up in each
		// call.
		this.list = list;
	}
	
	public static rx.functions.Action1 create(EditBookTemplateActivity activity, java.util.ArrayList list)
	{
		return new IndexedListAction(activity, list);
	}
	
	@Override
	public void call(Object i)
	{
		activity.onUploadFinished(list, (Integer)i);
	}
}
