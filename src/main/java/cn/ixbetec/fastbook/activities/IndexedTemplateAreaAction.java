package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.objs.TemplateAreaObj;

/**
 * Fixes an area index when create runs, then forwards each emitted TemplateAreaObj, paired with
 * that index, to the activity's addAreaView.
 */
final class IndexedTemplateAreaAction implements rx.functions.Action1
{
	private final EditBookTemplateActivity activity;
	/**
	 * Every object reaching this action uses the same index, so one instance serves one area
	 * position.
	 */
	private final int index;
	
	private IndexedTemplateAreaAction(EditBookTemplateActivity activity, int index)
	{
		this.activity = activity;
		this.index = index;
	}
	
	public static rx.functions.Action1 create(EditBookTemplateActivity activity, int index)
	{
		return new IndexedTemplateAreaAction(activity, index);
	}
	
	@Override
	public void call(Object params)
	{
		activity.addAreaView(index, (TemplateAreaObj)params);
	}
}
