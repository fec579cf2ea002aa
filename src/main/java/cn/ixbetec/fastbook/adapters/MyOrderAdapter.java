/*
 * Binds each MyOrderItem to one row; the data list, inflater and context come from
 * BaseRecyclerAdapter. The books of an order are shown in a nested list filled by
 * MyOrderBookAdapter. There is a single view type, and rows have no item animation.
 */
package cn.ixbetec.fastbook.adapters;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixbetec.common.a.DateFormatter;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.adapters.base.BaseRecyclerAdapter;
import cn.ixbetec.fastbook.api.response.MyOrderItem;
import cn.ixbetec.fastbook.utils.CommonUtils;
import cn.ixbetec.fastbook.views.NoScrollListView;

import java.util.List;

/**
 * The rows of "My orders": order number, status, date, price and the books of the order. A row
 * carries its MyOrderItem under tag_obj and calls the screen's clickItem (android:onClick).
 */
public class MyOrderAdapter extends BaseRecyclerAdapter<MyOrderItem> {

    public MyOrderAdapter(Context context, List<MyOrderItem> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_my_order, parent, false));
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        MyOrderItem item = data.get(position);
        holder.orderNoTv.setText(item.getOrderId());
        holder.orderStatusTv.setText(CommonUtils.getOrderStatusText(item.getOrderStatus()));
        // The order time is in seconds; multiplying by 1000L turns it into milliseconds in long
        // arithmetic, so 1500000000 becomes 1500000000000 without int overflow.
        holder.orderDateTv.setText(DateFormatter.formatTime("yyyy-MM-dd", item.getOrderTime() * 1000L));
        holder.orderPriceTv.setText(context.getString(R.string.total_price, item.getOrderPrice()));
        // An order with no book list gets a null adapter, which clears any books left over from a
        // recycled row.
        holder.booksLv.setAdapter(item.getBookList() == null ? null : new MyOrderBookAdapter(context, item.getBookList()));
        // The click handler reads the order back from this tag.
        holder.itemView.setTag(R.string.tag_obj, item);
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    protected Animator[] createAnimators(View view) {
        // An empty array means rows appear without any animation.
        return new Animator[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView orderNoTv;
        TextView orderStatusTv;
        TextView orderDateTv;
        TextView orderPriceTv;
        NoScrollListView booksLv;

        ViewHolder(View view) {
            super(view);
            orderNoTv = (TextView) view.findViewById(R.id.tv_order_no);
            orderStatusTv = (TextView) view.findViewById(R.id.tv_order_status);
            orderDateTv = (TextView) view.findViewById(R.id.tv_order_date);
            orderPriceTv = (TextView) view.findViewById(R.id.tv_order_price);
            booksLv = (NoScrollListView) view.findViewById(R.id.lv_order_books);
        }
    }
}
