/*
 * Shows the same per-book order rows as MyOrderBookAdapter, but in a RecyclerView through
 * BaseRecyclerAdapter's data hooks. The constructor builds one MyOrderPrintAdapter per book in
 * list order. onBindDataViewHolder fills the title and type flag from the item at a position and
 * gives the nested list the print adapter at that same index. Every row uses one view type and an
 * empty animator array, and only the last row hides its divider.
 */
package cn.ixbetec.fastbook.adapters;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.adapters.base.BaseRecyclerAdapter;
import cn.ixbetec.fastbook.api.response.MyOrderBookItem;
import cn.ixbetec.fastbook.views.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderConfirmAdapter extends BaseRecyclerAdapter<MyOrderBookItem> {

    /**
     * Index-aligned with data: entry i shows the print details of book i.
     */
    private List<MyOrderPrintAdapter> printAdapters = new ArrayList<>();


    public MyOrderConfirmAdapter(Context context, List<MyOrderBookItem> books) {
        super(context, books);
        for (MyOrderBookItem book : books) {
            printAdapters.add(new MyOrderPrintAdapter(context, book));
        }

    }

    @Override
    protected Animator[] createAnimators(View view) {
        return new Animator[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // without adding the view, because RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.item_my_order_book_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.setIsRecyclable(true);
        return holder;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        MyOrderBookItem item = data.get(position);
        // 书籍标题，带图标
        if (item.getChildNum() > 0) {
            // A split book gets the HTML-formatted title with a child-count suffix, so a count of
            // 2 yields ' (已拆分为2本)'. Other books show the plain name.
            String bookName = String.format(context.getResources().getString(R.string.html_content8), item.getBookName(), " (已拆分为" + item.getChildNum() + "本)");
            holder.tvBookTitle.setText(Html.fromHtml(bookName));
        } else {
            holder.tvBookTitle.setText(item.getBookName());
        }

        Drawable drawable;
        // Unlisted type values, such as 2 or 3, fall back to the type-0 flag.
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
        // setCompoundDrawables needs bounds, so the flag is first sized to its minimum width and
        // height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.tvBookTitle.setCompoundDrawables(drawable, null, null, null);

        // 订单详情
        if (printAdapters != null && printAdapters.size() > 0) {
            holder.listView.setAdapter(printAdapters.get(position));
        }
        // Hides the divider under the last row only: with 3 items, positions 0 and 1 show it and
        // position 2 gets GONE.
        holder.dividerView.setVisibility(position != data.size() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * All data rows share view type 0, so any holder can be rebound to any position.
     */
    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_book_title)
        TextView tvBookTitle;
        @Bind(R.id.listView)
        NoScrollListView listView;
        @Bind(R.id.divider_view)
        View dividerView;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
