/*
 * Shows one oval color swatch per BookCoverColorItem and gives the swatch whose hex code matches
 * the selected color a red border, with a neutral border on all others. The selected color is held
 * as a bare hex string, set at construction or through setSelectedColor, and each bind compares it
 * with the row's color. A match records its position for getSelectedPosition, and each swatch view
 * is tagged with its color string.
 */
package cn.ixbetec.fastbook.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.api.models.objs.BookCoverColorItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍封面颜色列表适配器
 */
public class BookBgColorListAdapter extends RecyclerView
        .Adapter<BookBgColorListAdapter.CoverBgColorListViewHolder> {

    private final Context context;
    private final List<BookCoverColorItem> colors;
    /**
     * Hex code without the leading '#', in the same form as BookCoverColorItem.getBgColor, because
     * the two are compared with equals.
     */
    private String selectedColor;
    /**
     * Written only while binding, so it holds the last bound row whose color matched; it stays 0
     * until such a row binds.
     */
    private int selectedPosition;

    public BookBgColorListAdapter(Context context,
                                  ArrayList<BookCoverColorItem> colorItems,
                                  String selectedColor) {
        this.context = context;
        this.colors = colorItems;
        this.selectedColor = selectedColor;
    }

    @Override
    public CoverBgColorListViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cover_bg_color_list, parent, false);
        CoverBgColorListViewHolder coverBgColorListViewHolder = new CoverBgColorListViewHolder(mView);
        return coverBgColorListViewHolder;
    }

    @Override
    public void onBindViewHolder(final CoverBgColorListViewHolder holder, int position) {
        if(colors == null || colors.isEmpty()) {
            return;
        }
        final String color = colors.get(position).getBgColor();
        // The stored value has no '#', so it is prefixed before parsing: "FF5722" becomes
        // "#FF5722". A string that is not a valid color makes parseColor throw.
        int bgColor = Color.parseColor("#" + color);
        // mutate: drawables from resources share their state, so each row needs its own
        GradientDrawable myGrad = (GradientDrawable) context.getResources()
                .getDrawable(R.drawable.cover_bg_color_oval_shape).mutate();
        myGrad.setColor(bgColor);

        holder.mCoverImageView.setImageDrawable(myGrad);
        if (selectedColor.equals(color)) {
            selectedPosition = position;
            holder.mCoverImageView.setBorderColor(
                    context.getResources().getColor(R.color.red));
        } else {
            holder.mCoverImageView.setBorderColor(
                    context.getResources().getColor(R.color.text_color2));
        }
        holder.mCoverImageView.setTag(R.string.tag_ex, color);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    /**
     * Only stores the value; borders and selectedPosition change when rows are bound again.
     */
    public void setSelectedColor(String color) {
        this.selectedColor = color;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public class CoverBgColorListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cover_thumbnail)
        CircleImageView mCoverImageView;

        public CoverBgColorListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
