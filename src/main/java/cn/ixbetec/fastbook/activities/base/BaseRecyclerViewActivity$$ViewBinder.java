/*
 * Butter Knife binder for BaseRecyclerViewActivity: bind looks up the toolbar, list, refresh
 * layout and floating button in the inflated views and writes them into the target's fields, and
 * unbind clears those fields.
 */
package cn.ixbetec.fastbook.activities.base;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class BaseRecyclerViewActivity$$ViewBinder<T extends cn.ixbetec.fastbook.activities.base.BaseRecyclerViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted field name appears in that
    // error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the field's declared type.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    target.srlRefreshLayout = finder.castView(view, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fb_something, "field 'fbSomething'");
    target.fbSomething = finder.castView(view, R.id.fb_something, "field 'fbSomething'");
  }

  /**
   * Nulling the fields drops the activity's view references once unbinding is done.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rvContent = null;
    target.srlRefreshLayout = null;
    target.fbSomething = null;
  }
}
