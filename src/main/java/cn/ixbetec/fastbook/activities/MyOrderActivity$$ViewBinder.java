/*
 * Connects a MyOrderActivity to its toolbar, swipe refresh layout, order list and state view. bind
 * finds each view by id in the source and casts it to the field's type. unbind sets those four
 * fields back to null.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // Each lookup fails, naming the field in its message, if the id is missing from the
        // source.
        view = finder.findRequiredView(source, R.id.ptr_layout, "field 'ptrLayout'");
        target.ptrLayout = finder.castView(view, R.id.ptr_layout, "field 'ptrLayout'");
        view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
        target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
        view = finder.findRequiredView(source, R.id.stateView, "field 'stateView'");
        target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.ptrLayout = null;
        target.pullRefreshList = null;
        target.stateView = null;
    }
}
