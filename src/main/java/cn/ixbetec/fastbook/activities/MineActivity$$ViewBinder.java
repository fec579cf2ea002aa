/*
 * Wires the toolbar, avatar image and nickname views of a MineActivity. bind looks each one up by
 * id in the source and assigns it to the target's field, and unbind clears the same three fields.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

public class MineActivity$$ViewBinder<T extends MineActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so all
        // three views must exist in the layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
        view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
        target.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.ivHeader = null;
        target.nickName = null;
    }
}
