/*
 * Supplies rows for a list view, one per ordered book: its title, a flag icon chosen by book type,
 * and a nested list of print details. The constructor builds one MyOrderPrintAdapter per book in
 * list order. getView hands the adapter at the row's position to the nested list, so the two lists
 * stay index-aligned. Rows are reused through a ViewHolder kept in the view's tag.
 */
package cn.ixbetec.fastbook.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.adapters.base.BaseListAdapter;
import cn.ixbetec.fastbook.api.response.MyOrderBookItem;
import cn.ixbetec.fastbook.views.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderBookAdapter extends BaseListAdapter<MyOrderBookItem> {


    /**
     * Entry i holds the print details of book i.
     */
    private List<MyOrderPrintAdapter> printAdapters = new ArrayList<>();

    public MyOrderBookAdapter(Context context, List<MyOrderBookItem> books) {
        super(context, books);
        for (MyOrderBookItem book : books) {
            printAdapters.add(new MyOrderPrintAdapter(context, book));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and bound here, while a recycled convertView already carries its
        // holder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_order_book_item, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyOrderBookItem item = items.get(position);
        // 书籍标题，带图标
        if (item.getChildNum() > 0) {
            // The suffix for a split book, for example ' (已拆分为3本)' for 3 children, is formatted
            // into an HTML string resource, so the title is parsed with Html.fromHtml.
            String bookName = String.format(context.getResources().getString(R.string.html_content8), item.getBookName(), " (已拆分为" + item.getChildNum() + "本)");
            holder.tvBookTitle.setText(Html.fromHtml(bookName));
        } else {
            holder.tvBookTitle.setText(item.getBookName());
        }

        Drawable drawable;
        // Types 0, 1, 4, 5 and 6 each pick a flag, and any other value gets the type-0 icon.
        switch (item.getBookType()) {
            case 0:
                // 时光手册
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_flag_time_book);
                break;
            case 1:
                // 微信时光手册
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_flag_wechat_time_book);
                break;
            case 4:
                // QQ时光手册
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_flag_qq_time_book);
                break;
            case 5:
                // 日志时光手册
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_flag_blog_time_book);
                break;
            case 6:
                // 日历时光手册
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_flag_calendar_time_book);
                break;
            default:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_flag_time_book);
                break;
        }
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its minimum
        // width and height before it goes left of the title.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.tvBookTitle.setCompoundDrawables(drawable, null, null, null);

        // 订单详情
        if (printAdapters != null && printAdapters.size() > 0) {
            // Reuses the adapter built in the constructor for this position instead of creating
            // one per row.
            holder.listView.setAdapter(printAdapters.get(position));
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_book_title)
        TextView tvBookTitle;
        @Bind(R.id.listView)
        NoScrollListView listView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
