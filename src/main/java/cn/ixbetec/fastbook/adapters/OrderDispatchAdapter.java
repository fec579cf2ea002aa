/*
 * Keeps the delivery options and one selected index. Each bind draws an item's border and its
 * children's selected state from that index. setListData and setSelectedIndex both rebind every
 * item, so the previously selected item loses its blue border.
 */
package cn.ixbetec.fastbook.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.api.models.objs.PrintParamObj;

import java.util.ArrayList;
import java.util.List;

/**
 * The delivery ways of an order, side by side. Each item is the LinearLayout ll_dispatch
 * (android:onClick clickBtn) with its position under tag_index (Integer) and its fee under tag_ex
 * (Float, from show = "label,fee"); the selected item is drawn with the blue border.
 */
public class OrderDispatchAdapter extends RecyclerView.Adapter<OrderDispatchAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private List<PrintParamObj> listData = new ArrayList<>();
    /**
     * The default of 0 selects the first item until setSelectedIndex is called.
     */
    private int selectedIndex;

    public OrderDispatchAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public List<PrintParamObj> getListData() {
        return listData;
    }

    public void setListData(List<PrintParamObj> listData) {
        // A null list becomes an empty one. Any other list is kept as given, not copied, and
        // getListData returns that same object.
        this.listData = listData == null ? new ArrayList<PrintParamObj>() : listData;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_order_dispatch, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PrintParamObj obj = listData.get(position);
        // With show "Express,10" the name is "Express" and the fee is 10.0. Without a comma the
        // fee is 0, and a second part that is not a number throws NumberFormatException.
        String[] show = obj.getShow() == null ? new String[0] : obj.getShow().split(",");
        float fee = show.length > 1 ? Float.parseFloat(show[1]) : 0f;
        holder.nameTv.setText(show.length > 0 ? show[0] : "");
        holder.feeTv.setText(holder.itemView.getContext().getString(R.string.total_price, fee));
        // The click handler reads the position and the fee back from these two tags.
        holder.root.setTag(R.string.tag_index, position);
        holder.root.setTag(R.string.tag_ex, fee);
        boolean selected = position == selectedIndex;
        holder.root.setBackgroundResource(selected ? R.drawable.shape_blue_dash_border_bg : R.drawable.shape_grey_dash_border_bg);
        // Each child gets the selected state, so children with state-based drawables or colours
        // follow the selection.
        for (int i = 0; i < holder.root.getChildCount(); i++) {
            holder.root.getChildAt(i).setSelected(selected);
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        TextView nameTv;
        TextView feeTv;

        ViewHolder(View view) {
            super(view);
            root = (LinearLayout) view.findViewById(R.id.ll_dispatch);
            nameTv = (TextView) view.findViewById(R.id.tv_dispatch_name);
            feeTv = (TextView) view.findViewById(R.id.tv_dispatch_fee);
        }
    }
}
