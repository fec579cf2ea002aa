/*
 * Binds the color list row's view with id cover_thumbnail into the holder's mCoverImageView field
 * when the holder is built, and clears that field again on unbind.
 */
package cn.ixbetec.fastbook.adapters;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

/**
 * {@link cn.ixbetec.fastbook.adapters.BookBgColorListAdapter.CoverBgColorListViewHolder} ViewBinder
 */
public class BookBgColorListAdapter$CoverBgColorListViewHolder$$ViewBinder<T extends BookBgColorListAdapter.CoverBgColorListViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view1;
        // This is a required lookup, so a layout without cover_thumbnail fails here instead of
        // leaving the field null.
        view1 = finder.findRequiredView(source, R.id.cover_thumbnail, "field 'mCoverImageView'");
        target.mCoverImageView = finder.castView(view1, R.id.cover_thumbnail, "field 'mCoverImageView'");
    }

    @Override
    public void unbind(T target) {
        target.mCoverImageView = null;
    }
}
