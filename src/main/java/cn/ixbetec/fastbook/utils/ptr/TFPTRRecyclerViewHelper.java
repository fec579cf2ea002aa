package cn.ixbetec.fastbook.utils.ptr;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Pull to refresh (through the SwipeRefreshLayout) and load more (scrolling to the last item) for a
 * RecyclerView. Mode BOTH does both, PULL_FORM_START only refreshes, DISABLED does neither. A
 * refresh or load stays in progress until stopRefresh().
 */
public class TFPTRRecyclerViewHelper {

    public enum Mode {BOTH, PULL_FORM_START, DISABLED}

    private final Context context;
    private final RecyclerView recyclerView;
    private final SwipeRefreshLayout refreshLayout;
    private PtrAdapter ptrAdapter;
    private Mode mode = Mode.BOTH;
    private boolean loadingMore;

    public TFPTRRecyclerViewHelper(Context context, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (ptrAdapter != null) {
                    ptrAdapter.onRefresh(TFPTRRecyclerViewHelper.this.recyclerView);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (ptrAdapter != null) {
                    if (dy > 0) {
                        ptrAdapter.onPullUp(dy);
                    } else if (dy < 0) {
                        ptrAdapter.onPullDown(-dy);
                    }
                }
                if (dy > 0 && isAtEnd()) {
                    loadMore();
                }
            }
        });
    }

    public TFPTRRecyclerViewHelper setMode(Mode mode) {
        this.mode = mode;
        refreshLayout.setEnabled(mode != Mode.DISABLED);
        return this;
    }

    public Mode getMode() {
        return mode;
    }

    public TFPTRRecyclerViewHelper setPtrAdapter(PtrAdapter ptrAdapter) {
        this.ptrAdapter = ptrAdapter;
        return this;
    }

    /**
     * Shows the refresh indicator and asks the adapter for the first page.
     */
    public void refresh() {
        refreshLayout.setRefreshing(true);
        if (ptrAdapter != null) {
            ptrAdapter.onRefresh(recyclerView);
        }
    }

    /**
     * Ends a refresh or a load of more items.
     */
    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
        loadingMore = false;
    }

    /**
     * Asks the adapter for more items, once per stopRefresh(), and only in mode BOTH while no
     * refresh runs.
     */
    void loadMore() {
        if (mode != Mode.BOTH || loadingMore || refreshLayout.isRefreshing() || ptrAdapter == null) {
            return;
        }
        loadingMore = true;
        ptrAdapter.onLoadMore(recyclerView);
    }

    private boolean isAtEnd() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (lm == null || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int last = -1;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        }
        return last >= adapter.getItemCount() - 1;
    }
}
