package cn.ixbetec.fastbook.adapters;

import rx.functions.Action1;

/**
 * Passes each emitted thumbnail to the adapter. Position and holder are fixed when the action is
 * created.
 */
final class ModuleListClickAction implements Action1 {
    private final BookCoverModuleListAdapter adapter;
    private final int position;
    private final BookCoverModuleListAdapter.ModuleListViewHolder holder;

    private ModuleListClickAction(BookCoverModuleListAdapter adapter, int position, BookCoverModuleListAdapter.ModuleListViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    /**
     * Typed as raw Action1, so the thumbnail arrives as Object.
     */
    public static Action1 create(BookCoverModuleListAdapter adapter, int position, BookCoverModuleListAdapter.ModuleListViewHolder holder) {
        return new ModuleListClickAction(adapter, position, holder);
    }

    @Override
    public void call(Object bookCoverModuleThumbnail) {
        // A position that has changed since creation is not detected here.
        adapter.loadThumbnail(position, holder, bookCoverModuleThumbnail);
    }
}
