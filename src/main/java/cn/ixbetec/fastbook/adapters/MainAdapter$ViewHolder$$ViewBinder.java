/*
 * Wires the eight views of a main book list row into MainAdapter.ViewHolder fields by id: the
 * cover frame, cover image, name, page, time, the edit and apply buttons, and the more icon. On
 * unbind it sets all eight back to null, so the holder drops its view references.
 */
package cn.ixbetec.fastbook.adapters;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;

/**
 * {@link MainAdapter.ViewHolder} ViewBinder
 */
public class MainAdapter$ViewHolder$$ViewBinder<T extends MainAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for each lookup. Every lookup is required, so a layout missing any
        // of these ids fails at bind, and castView converts each found view to the type of its
        // field.
        View view1;
        view1 = finder.findRequiredView(source, R.id.fl_book_cover, "field 'flBookCover'");
        target.flBookCover = finder.castView(view1, R.id.fl_book_cover, "field 'flBookCover'");
        view1 = finder.findRequiredView(source, R.id.book_cover, "field 'bookCover'");
        target.bookCover = finder.castView(view1, R.id.book_cover, "field 'bookCover'");
        view1 = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
        target.bookName = finder.castView(view1, R.id.book_name, "field 'bookName'");
        view1 = finder.findRequiredView(source, R.id.book_page, "field 'bookPage'");
        target.bookPage = finder.castView(view1, R.id.book_page, "field 'bookPage'");
        view1 = finder.findRequiredView(source, R.id.book_time, "field 'bookTime'");
        target.bookTime = finder.castView(view1, R.id.book_time, "field 'bookTime'");
        view1 = finder.findRequiredView(source, R.id.book_edit, "field 'bookEdit'");
        target.bookEdit = finder.castView(view1, R.id.book_edit, "field 'bookEdit'");
        view1 = finder.findRequiredView(source, R.id.book_apply, "field 'bookApply'");
        target.bookApply = finder.castView(view1, R.id.book_apply, "field 'bookApply'");
        view1 = finder.findRequiredView(source, R.id.more, "field 'more'");
        target.more = finder.castView(view1, R.id.more, "field 'more'");
    }

    /**
     * Mirrors bind: each field assigned there is nulled here.
     */
    @Override
    public void unbind(T target) {
        target.flBookCover = null;
        target.bookCover = null;
        target.bookName = null;
        target.bookPage = null;
        target.bookTime = null;
        target.bookEdit = null;
        target.bookApply = null;
        target.more = null;
    }
}
