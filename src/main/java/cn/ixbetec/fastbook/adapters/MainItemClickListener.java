/*
 * Click listener for a main list row. It keeps the adapter, the row's holder and its book from
 * creation, then on each click passes them with the clicked view to adapter.showMoreMenu.
 */
package cn.ixbetec.fastbook.adapters;

import android.view.View;

import cn.ixbetec.fastbook.api.models.objs.BookObj;

final class MainItemClickListener implements View.OnClickListener {
    private final MainAdapter adapter;
    private final MainAdapter.ViewHolder holder;
    private final BookObj obj;

    private MainItemClickListener(MainAdapter adapter, MainAdapter.ViewHolder holder, BookObj obj) {
        this.adapter = adapter;
        this.holder = holder;
        this.obj = obj;
    }

    /**
     * Each call builds a new listener, so a rebound row needs a fresh one to carry its current
     * book.
     */
    public static View.OnClickListener create(MainAdapter adapter, MainAdapter.ViewHolder holder, BookObj obj) {
        return new MainItemClickListener(adapter, holder, obj);
    }

    @Override
    public void onClick(View v) {
        adapter.showMoreMenu(holder, obj, v);
    }
}
