/*
 * Base for ListView-style adapters that keeps the context, the item list and a LayoutInflater for
 * subclasses, which supply getView. Count, item and id are answered from the list, and a null list
 * counts as empty.
 */
package cn.ixbetec.fastbook.adapters.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public List<T> items;
    public Context context;
    int contextHash;
    public LayoutInflater inflater;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        this.contextHash = context.hashCode();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

}
