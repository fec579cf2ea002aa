/*
 * Copies views from the inflated layout into the five bound fields of SelectPhotoActivity. bind
 * looks up each one by id as a required view and casts it to the field's type, and unbind sets the
 * same five fields back to null.
 */
package cn.ixbetec.fastbook.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

public class SelectPhotoActivity$$ViewBinder<T extends SelectPhotoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each id names the target field and is used in the error raised when that
   * view is missing or has another type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    target.srlRefreshLayout = finder.castView(view, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tv_sel_count, "field 'tvSelCount'");
    target.tvSelCount = finder.castView(view, R.id.tv_sel_count, "field 'tvSelCount'");
  }

  /**
   * Dropping these references lets the views be collected once the target is done with them.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rvContent = null;
    target.srlRefreshLayout = null;
    target.tvCategory = null;
    target.tvSelCount = null;
  }
}
