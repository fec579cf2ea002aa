/*
 * Stand-in for RecyclerViewPager (com.lsjwzh.widget.recyclerviewpager, published on JCenter only;
 * not served by any registry reachable here): a RecyclerView that settles on whole pages (a fling
 * or a drag ends on one page, through the support library's PagerSnapHelper), knows its current
 * page and tells OnPageChangedListeners when it changes. The adapter is not wrapped, so
 * getAdapter() gives back the one that was set.
 */
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageChangedListener> listeners = new ArrayList<>();
    /** The page last settled on (or scrolled to). */
    private int currentPosition;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        snapHelper.attachToRecyclerView(this);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangedListener(OnPageChangedListener listener) {
        listeners.remove(listener);
    }

    public void clearOnPageChangedListeners() {
        listeners.clear();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        Adapter adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        pageSettled(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            int snapped = snappedPosition();
            if (snapped != NO_POSITION) {
                pageSettled(snapped);
            }
        }
    }

    private int snappedPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return NO_POSITION;
        }
        View snapView = snapHelper.findSnapView(layoutManager);
        return snapView == null ? NO_POSITION : getChildAdapterPosition(snapView);
    }

    private void pageSettled(int position) {
        int old = currentPosition;
        currentPosition = position;
        if (old != position) {
            for (OnPageChangedListener listener : new ArrayList<>(listeners)) {
                listener.OnPageChanged(old, position);
            }
        }
    }
}
