/*
 * Builds one RecyclerView list from header views, subclass data rows and footer views, in that
 * order. getItemViewType packs each header's or footer's list index into a reserved negative view
 * type, and onCreateViewHolder unpacks it to wrap the stored view. Data rows go to the abstract
 * create, bind and type methods, with positions shifted past the headers. Rows also run the
 * subclass animators the first time their position is reached. An optional pull-up footer is built
 * lazily and kept as the last footer.
 */
package cn.ixbetec.fastbook.adapters.base;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import cn.ixbetec.fastbook.utils.ptr.PullUpFooter;
import cn.ixbetec.fastbook.utils.ptr.anim.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A view's index in these lists is what its view type encodes, so reordering a list changes
     * which view a type maps to.
     */
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private int animationDuration = 300;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Highest position animated so far; -1 means none yet, so position 0 animates on its first
     * bind.
     */
    private int lastPosition = -1;
    private boolean animateEnabled = true;
    public PullUpFooter footer;
    /**
     * getDataCount and getItem read this field directly, so it must be non-null while the list is
     * shown; only getData substitutes an empty list.
     */
    public List<T> data;

    public Context context;
    public LayoutInflater inflater;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public List<T> getData() {
        // A null field yields a new empty list each time, so anything added to that list is not
        // kept by the adapter.
        return data == null ? new ArrayList<T>() : data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    // Header view types start at -1000, footer view types at -2000
    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 5 data items and 1 footer: position 1 gives -999, position 4
        // gives the subclass type for data index 2, and position 7 gives -2000. Subclass types
        // must stay outside the header and footer ranges or they would be treated as headers or
        // footers.
        return position < headerViews.size() ? position - 1000 : position < headerViews.size() + getDataCount() ?
                getDataItemViewType(position - headerViews.size()) :
                position - 2000 - headerViews.size() - getDataCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (isHeaderPosition(viewType)) {
            // Reverses the header encoding, so type -999 gives index 1. An anonymous subclass is
            // used because RecyclerView.ViewHolder is abstract.
            int index = Math.abs(viewType + 1000);
            final View headerView = headerViews.get(index);
            holder = new RecyclerView.ViewHolder(headerView) { };
        } else if (isFooterPosition(viewType)) {
            int index = Math.abs(viewType + 2000);
            final View footerView = footerViews.get(index);
            holder = new RecyclerView.ViewHolder(footerView) { };
        } else {
            holder = onCreateDataViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only data positions reach onBindDataViewHolder. Header and footer holders keep their
        // views as added, but still go through the animation step below.
        if (position >= headerViews.size() && position < headerViews.size() + getDataCount()) {
            int index = position - headerViews.size();
            onBindDataViewHolder(holder, index);
        }

        // Only positions past the furthest one already animated get animators, so scrolling back
        // does not replay them, and those views are passed to ViewHelper.clear instead. With
        // animateEnabled false, every bind animates.
        if (!animateEnabled || position > lastPosition) {
            for (Animator anim : createAnimators(holder.itemView)) {
                anim.setDuration(animationDuration).start();
                anim.setInterpolator(interpolator);
            }
            lastPosition = position;
        } else {
            ViewHelper.clear(holder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + getDataCount() + footerViews.size();
    }

    public int getDataCount() {
        return data.size();
    }

    public abstract RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getDataItemViewType(int position);

    public T getItem(int position) {
        return data.get(position);
    }

    public void addHeader(@NonNull View header) {
        headerViews.add(header);
    }

    // Keeps the pull-up footer as the last footer
    public void addFooter(@NonNull View footer) {
        // this.footer is the pull-up footer, not the parameter. While it is in the list, a new
        // footer goes into the slot just before it so it stays last; otherwise the new footer is
        // appended. Example: [A, pullUp] plus B gives [A, B, pullUp].
        if (!footerViews.contains(this.footer))
            footerViews.add(footer);
        else {
            footerViews.add(footerViews.size() - 1, footer);
        }
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public void removeFooter(View view) {
        if (footerViews.contains(view))
            footerViews.remove(view);
    }

    private boolean isHeaderPosition(int position) {
        // Tests a view type, not a position: true from -1000 up to -1000 plus the header count
        // minus one. isFooterPosition does the same from -2000.
        return position >= -1000 && position < headerViews.size() - 1000;
    }

    private boolean isFooterPosition(int position) {
        return position >= -2000 && position < footerViews.size() - 2000;
    }

    protected abstract Animator[] createAnimators(View view);

    /**
     * true shows the pull-up footer and adds it if it is absent; false hides it and removes it
     * from the footer list. The view is built only once, full width and wrap-content height, and
     * is reused on later calls.
     */
    public void setFooterVisible(boolean isRemove) {
        if (footer == null) {
            footer = new PullUpFooter(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            footer.setLayoutParams(lp);
        }
        footer.setVisibility(isRemove ? View.VISIBLE : View.GONE);
        if (isRemove) {
            if (!footerViews.contains(footer)) {
                addFooter(footer);
            }
        } else {
            removeFooter(footer);
        }
    }
}
