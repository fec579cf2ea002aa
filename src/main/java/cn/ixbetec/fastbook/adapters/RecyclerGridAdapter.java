/*
 * Shows a list of MainImageObj items as image tiles in a RecyclerView, and each item_main_image
 * view displays its item's drawable resource. Binding also stores the item's type on the item
 * view, so code that has only the view can tell which entry it is. The holder's image field is
 * filled through ButterKnife when the holder is created.
 */
package cn.ixbetec.fastbook.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.api.models.objs.MainImageObj;

import java.util.List;

/**
 * 个人中心 GirdView Adapter
 */
public class RecyclerGridAdapter extends RecyclerView.Adapter<RecyclerGridAdapter.GridViewHolder> {

    private final List<MainImageObj> items;

    public RecyclerGridAdapter(List<MainImageObj> items) {
        this.items = items;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGridViewHolder(parent, viewType);
    }

    public GridViewHolder createGridViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching keeps the XML layout parameters and leaves
        // attachment to the RecyclerView.
        return new GridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_image, parent, false));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        bindGridItem(holder, position);
    }

    public void bindGridItem(GridViewHolder holder, int position) {
        MainImageObj mainImageObj = items.get(position);
        holder.ivMineNav.setImageResource(mainImageObj.getResId());
        // The tag is set on every bind, because a recycled view would otherwise keep the previous
        // item's type.
        holder.itemView.setTag(R.string.tag_ex, mainImageObj.getType());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_mine_nav)
        ImageView ivMineNav;

        public GridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
