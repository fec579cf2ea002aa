/*
 * Forwards each TemplateAreaObj an Rx chain emits to countImageArea on the activity captured by
 * create.
 */
package cn.ixbetec.fastbook.activities;

import cn.ixbetec.fastbook.api.models.objs.TemplateAreaObj;

final class TemplateAreaAction implements rx.functions.Action1
{
	private final EditBookTemplateActivity activity;
	
	private TemplateAreaAction(EditBookTemplateActivity activity)
	{
		this.activity = activity;
	}
	
	public static rx.functions.Action1 create(EditBookTemplateActivity activity)
	{
		return new TemplateAreaAction(activity);
	}
	
	@Override
	public void call(Object params)
	{
		// A value of another type throws ClassCastException before countImageArea runs.
		activity.countImageArea((cn.ixbetec.fastbook.api.models.objs.TemplateAreaObj)params);
	}
}
