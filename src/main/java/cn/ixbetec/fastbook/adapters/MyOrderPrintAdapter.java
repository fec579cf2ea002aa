/*
 * A list adapter over a single book, so the nested list shows one print row, or none when the book
 * is null.
 */
package cn.ixbetec.fastbook.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.adapters.base.BaseListAdapter;
import cn.ixbetec.fastbook.api.response.MyOrderBookItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The print details of one book of an order (print properties, copies, price), shown in the
 * book row's nested list.
 */
public class MyOrderPrintAdapter extends BaseListAdapter<MyOrderBookItem> {

    public MyOrderPrintAdapter(Context context, MyOrderBookItem book) {
        // Collections.singletonList gives an unmodifiable one-element list.
        super(context, book == null ? new ArrayList<MyOrderBookItem>() : Collections.singletonList(book));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_order_print, parent, false);
        }
        // The count is shown with an "x" prefix, so 2 copies show as "x2". The price uses the
        // total_price format.
        MyOrderBookItem book = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_print_property)).setText(book.getPropertyDesc());
        ((TextView) convertView.findViewById(R.id.tv_print_count)).setText("x" + book.getCount());
        ((TextView) convertView.findViewById(R.id.tv_print_price)).setText(context.getString(R.string.total_price, book.getPrice()));
        return convertView;
    }
}
