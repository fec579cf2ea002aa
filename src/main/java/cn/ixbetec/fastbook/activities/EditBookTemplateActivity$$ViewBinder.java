/*
 * Binds the activity's view fields to views in its inflated layout and releases them again. bind
 * looks up each view by resource id, casts it to the field's declared type and assigns it, and
 * unbind sets the same nine fields back to null.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

/**
 * Generic over the activity type, so the binder also serves subclasses of the activity; it is
 * reached through ButterKnife.bind(this) in onCreate.
 */
public class EditBookTemplateActivity$$ViewBinder<T extends EditBookTemplateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView fails with the quoted field description when source
   * has no view with that id. A layout that drops one of these ids therefore fails at bind time,
   * not at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.imageLayout, "field 'imageLayout'");
    target.imageLayout = finder.castView(view, R.id.imageLayout, "field 'imageLayout'");
    // The content_text id feeds the editContentText field, so the id and the field name differ;
    // renaming either must keep this pairing.
    view = finder.findRequiredView(source, R.id.content_text, "field 'editContentText'");
    target.editContentText = finder.castView(view, R.id.content_text, "field 'editContentText'");
    view = finder.findRequiredView(source, R.id.author_name, "field 'editAuthorName'");
    target.editAuthorName = finder.castView(view, R.id.author_name, "field 'editAuthorName'");
    view = finder.findRequiredView(source, R.id.edit_layout, "field 'editLayout'");
    target.editLayout = finder.castView(view, R.id.edit_layout, "field 'editLayout'");
    view = finder.findRequiredView(source, R.id.radioBtn_select_color, "field 'radioBtnSelectColor'");
    target.radioBtnSelectColor = finder.castView(view, R.id.radioBtn_select_color, "field 'radioBtnSelectColor'");
    view = finder.findRequiredView(source, R.id.radioBtn_select_template, "field 'radioBtnSelectTemplate'");
    target.radioBtnSelectTemplate = finder.castView(view, R.id.radioBtn_select_template, "field 'radioBtnSelectTemplate'");
  }

  /**
   * Nulls exactly the fields that bind set, so a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.viewpager = null;
    target.radioGroup = null;
    target.imageLayout = null;
    target.editContentText = null;
    target.editAuthorName = null;
    target.editLayout = null;
    target.radioBtnSelectColor = null;
    target.radioBtnSelectTemplate = null;
  }
}
