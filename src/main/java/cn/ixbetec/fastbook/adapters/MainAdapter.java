/*
 * Renders BookObj items in the main list. Each row shows the rounded cover through Glide, the
 * title, the author's nickname and the formatted date, and the cover frame and the edit and apply
 * buttons are tagged with the row's book. Tapping the more icon opens one shared BookActionDialog
 * for that row's book. A chosen action is posted on the default EventBus as a BookActionEvent, and
 * dismissing the dialog restores the icon.
 */
package cn.ixbetec.fastbook.adapters;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.adapters.base.BaseRecyclerAdapter;
import cn.ixbetec.fastbook.api.models.objs.BookObj;
import cn.ixbetec.fastbook.events.BookActionEvent;
import cn.ixbetec.fastbook.utils.CommonUtils;
import cn.ixbetec.fastbook.utils.glide.RoundedCornersTransformation;
import cn.ixbetec.fastbook.views.dialog.BookActionDialog;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MainAdapter extends BaseRecyclerAdapter<BookObj> {

    /**
     * Created on first use and reused for every row, so each opening rebinds its book and
     * listeners.
     */
    private BookActionDialog moreDialog;

    public MainAdapter(Context context, List<BookObj> data) {
        super(context, data);

    }

    @Override
    public int getDataItemViewType(int position) {
        // Every data row uses the same layout, so one view type is enough.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View headerView = inflater.inflate(R.layout.item_main_book, parent, false);
        return new ViewHolder(headerView);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        final BookObj bookObj = getItem(position);

        String path = bookObj.getCoverImage();
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.book_default_bg)
                .transform(new RoundedCornersTransformation(context, 10, 4))
                .into(vh.bookCover);

        vh.bookName.setText(bookObj.getTitle());
        vh.bookPage.setText(String.format(context.getString(R.string.writer), bookObj.getAuthor().getNickName()));
        // getDate is scaled by 1000 from seconds to milliseconds, so 1500000000 becomes
        // 1500000000000L. The long literal keeps the product from overflowing int.
        vh.bookTime.setText(String.format(context.getString(R.string.time), CommonUtils.formatTime(bookObj.getDate() * 1000L)));
        // 图片
        vh.flBookCover.setTag(R.string.tag_obj, bookObj);
        // 编辑
        vh.bookEdit.setTag(R.string.tag_obj, bookObj);
        // 申请
        vh.bookApply.setTag(R.string.tag_obj, bookObj);
        // 更多
        vh.more.setOnClickListener(v -> showMoreMenu(vh, bookObj, v));
    }

    final void showMoreMenu(final ViewHolder holder, BookObj bookObj, View v) {

        // Shows the pressed icon while the menu is open; resetMoreIcon restores it when the dialog
        // is dismissed.
        holder.more.setImageResource(R.drawable.ic_more_press);

        if (moreDialog == null) {
            moreDialog = new BookActionDialog(context);
        }
        // The book and the action listener are replaced on each call because the dialog is shared
        // across rows.
        moreDialog.setBookObj(bookObj);
        moreDialog.setOnActionListener((status, data) -> postBookEvent(bookObj, status, data));
        moreDialog.show(v);
        moreDialog.setOnDismissListener(() -> resetMoreIcon(holder));
    }

    static void postBookEvent(BookObj bookObj, int status, BookObj data) {
        // Sends the chosen status together with the row's book to any subscribers of
        // BookActionEvent.
        EventBus.getDefault().post(new BookActionEvent(status, bookObj));
    }

    static void resetMoreIcon(ViewHolder holder) {
        holder.more.setImageResource(R.drawable.ic_more_normal);
    }

    @Override
    protected Animator[] createAnimators(View view) {
        // An empty array gives rows no item animation.
        return new Animator[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.fl_book_cover)
        FrameLayout flBookCover;
        @Bind(R.id.book_cover)
        ImageView bookCover;
        @Bind(R.id.book_name)
        TextView bookName;
        @Bind(R.id.book_page)
        TextView bookPage;
        @Bind(R.id.book_time)
        TextView bookTime;
        @Bind(R.id.book_edit)
        Button bookEdit;
        @Bind(R.id.book_apply)
        Button bookApply;
        @Bind(R.id.more)
        ImageView more;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
