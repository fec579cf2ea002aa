/*
 * Binds the template list row's cover_thumbnail view into the holder's mCoverImageView field when
 * the holder is created, and nulls that field on unbind.
 */
package cn.ixbetec.fastbook.adapters;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

/**
 * {@link BookCoverModuleListAdapter.ModuleListViewHolder} ViewBinder
 */
public class BookCoverModuleListAdapter$ModuleListViewHolder$$ViewBinder<T extends BookCoverModuleListAdapter.ModuleListViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view1;
        // The lookup fails at bind time if the inflated layout has no cover_thumbnail view.
        view1 = finder.findRequiredView(source, R.id.cover_thumbnail, "field 'mCoverImageView'");
        target.mCoverImageView = finder.castView(view1, R.id.cover_thumbnail, "field 'mCoverImageView'");
    }

    @Override
    public void unbind(T target) {
        target.mCoverImageView = null;
    }
}
