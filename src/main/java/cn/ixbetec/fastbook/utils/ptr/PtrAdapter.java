package cn.ixbetec.fastbook.utils.ptr;

import android.view.View;

/**
 * Callbacks of TFPTRRecyclerViewHelper; override the ones needed.
 */
public abstract class PtrAdapter {

    /**
     * Pulled down from the start of the list.
     */
    public void onRefresh(View view) {
    }

    /**
     * Scrolled to the end of the list.
     */
    public void onLoadMore(View view) {
    }

    public void onPullDown(int rawYOffset) {
    }

    public void onPullUp(int rawYOffset) {
    }
}
