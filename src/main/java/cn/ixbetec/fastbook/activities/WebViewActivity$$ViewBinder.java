/*
 * Butter Knife binder for WebViewActivity. bind finds the required root and toolbar views in
 * source, casts them and stores them in the activity's fields; unbind sets both fields back to
 * null.
 */
package cn.ixbetec.fastbook.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted field name is used in that
        // error message.
        view = finder.findRequiredView(source, R.id.root, "field 'llRoot'");
        target.llRoot = (LinearLayout) finder.castView(view, R.id.root, "field 'llRoot'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        target.llRoot = null;
        target.toolbar = null;
    }
}
