/*
 * Attaches the profile edit screen's four views to the activity's fields and later releases them.
 * bind looks up each view by id in the given source, casts it and stores it in the matching field
 * of the target. unbind sets those same four fields back to null.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

public class EditMineActivity$$ViewBinder<T extends EditMineActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error ButterKnife raises when the id is missing
        // from the layout or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.mine_nick_name_edt, "field 'mineNickNameEdt'");
        target.mineNickNameEdt = finder.castView(view, R.id.mine_nick_name_edt, "field 'mineNickNameEdt'");
        view = finder.findRequiredView(source, R.id.mine_nick_name_imgbtn, "field 'mineNickNameImgbtn'");
        target.mineNickNameImgbtn = finder.castView(view, R.id.mine_nick_name_imgbtn, "field 'mineNickNameImgbtn'");
        view = finder.findRequiredView(source, R.id.header_image, "field 'headerImage'");
        target.headerImage = finder.castView(view, R.id.header_image, "field 'headerImage'");
    }

    /**
     * Only the field references are dropped; the views themselves are left as they are.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.mineNickNameEdt = null;
        target.mineNickNameImgbtn = null;
        target.headerImage = null;
    }
}
