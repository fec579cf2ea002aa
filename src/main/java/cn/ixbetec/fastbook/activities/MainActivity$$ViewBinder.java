/*
 * Binds MainActivity's toolbar, content list, refresh layout and add button from the given source
 * and clears them again. bind looks each view up by its id and casts it to the field's type, with
 * the quoted field name used in the error if a view is missing.
 */
package cn.ixbetec.fastbook.activities;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails at once when the id is absent, so a layout lacking any of these
    // four views cannot be bound.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    target.srlRefreshLayout = finder.castView(view, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fb_add, "field 'fbAdd'");
    target.fbAdd = finder.castView(view, R.id.fb_add, "field 'fbAdd'");
  }

  @Override public void unbind(T target) {
    // unbind drops all four references so the activity stops holding views after teardown.
    target.toolbar = null;
    target.rvContent = null;
    target.srlRefreshLayout = null;
    target.fbAdd = null;
  }
}
