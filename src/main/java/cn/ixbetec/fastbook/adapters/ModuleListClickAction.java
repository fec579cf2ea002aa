package cn.ixbetec.fastbook.adapters;

import rx.functions.Action1;

/**
 * Passes each emitted thumbnail to the adapter. Template id and holder are fixed when the action
 * is created.
 */
final class ModuleListClickAction implements Action1 {
    private final BookCoverModuleListAdapter adapter;
    private final int id;
    private final BookCoverModuleListAdapter.ModuleListViewHolder holder;

    private ModuleListClickAction(BookCoverModuleListAdapter adapter, int id, BookCoverModuleListAdapter.ModuleListViewHolder holder) {
        this.adapter = adapter;
        this.id = id;
        this.holder = holder;
    }

    /**
     * Typed as raw Action1, so the thumbnail arrives as Object.
     */
    public static Action1 create(BookCoverModuleListAdapter adapter, int id, BookCoverModuleListAdapter.ModuleListViewHolder holder) {
        return new ModuleListClickAction(adapter, id, holder);
    }

    @Override
    public void call(Object bookCoverModuleThumbnail) {
        adapter.loadThumbnail(id, holder, bookCoverModuleThumbnail);
    }
}
