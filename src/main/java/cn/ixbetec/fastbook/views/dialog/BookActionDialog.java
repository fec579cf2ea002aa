/*
 * Shows the popup_book_action layout as a drop-down under an anchor view. Both of its items route
 * to one onClick, which closes the popup and reports the clicked view's id together with the book
 * given to setBookObj.
 */
package cn.ixbetec.fastbook.views.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.api.models.objs.BookObj;

/**
 * 书籍“更多”弹出菜单：删除、分享。点击后把所点的 view id 和书交给监听者并关闭。
 */
public class BookActionDialog extends PopupWindow implements View.OnClickListener {

    public interface ActionListener {
        void onAction(int actionId, BookObj obj);
    }

    private BookObj bookObj;
    private ActionListener actionListener;

    public BookActionDialog(Context context) {
        // The last argument makes the popup focusable; together with outside touches allowed and a
        // transparent background set below, a tap outside closes it.
        super(LayoutInflater.from(context).inflate(R.layout.popup_book_action, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        getContentView().findViewById(R.id.del).setOnClickListener(this);
        getContentView().findViewById(R.id.share).setOnClickListener(this);
    }

    public void setBookObj(BookObj bookObj) {
        this.bookObj = bookObj;
    }

    public void setOnActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then notifies; bookObj is null if setBookObj was never called.
        dismiss();
        if (actionListener != null) {
            actionListener.onAction(v.getId(), bookObj);
        }
    }
}
