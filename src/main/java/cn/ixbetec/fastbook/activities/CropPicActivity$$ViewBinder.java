/*
 * Binds CropPicActivity's toolbar and crop view fields to their layout views through the
 * ButterKnife Finder, failing with the quoted field name if an id is missing or has the wrong
 * type. unbind sets both fields back to null.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

public class CropPicActivity$$ViewBinder<T extends CropPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.cropimageview, "field 'mCropImageView'");
    target.mCropImageView = finder.castView(view, R.id.cropimageview, "field 'mCropImageView'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.mCropImageView = null;
  }
}
