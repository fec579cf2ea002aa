/*
 * Reserves space for a divider under or beside list items and paints it there. getItemOffsets asks
 * the RecyclerView for room after each item but the last. onDraw paints a rectangle of the same
 * size into that room for each attached child, using the same position test so the gap and the
 * paint agree. The paint is shared state: the constructors set its colour and setPaint replaces it
 * whole.
 */
package cn.ixbetec.fastbook.views.recyclerview.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of a given size and colour after every item but the last: below the item in a
 * VERTICAL list, right of it in a HORIZONTAL one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_COLOR = 0xFFE5E5E5;

    private final int orientation;
    /**
     * Thickness in pixels, used both for the reserved gap and for the painted rectangle.
     */
    private int size = 1;
    private Paint paint;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint = new Paint();
        paint.setColor(DEFAULT_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    public DividerItemDecoration(Context context, int orientation, int colorRes) {
        this(context, orientation);
        // Starts from the default colour, then overrides it with the resource colour resolved
        // through the context.
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // The last item and views without an adapter position get no gap; with 5 items, positions
        // 0 to 3 get one. With no adapter the count is 0, so no view gets a gap.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Starts just past the child's right margin and follows its translation, so the
                // divider moves with animated items; it spans the child's own height.
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            } else {
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                // In a vertical list the line runs across the parent's width minus its horizontal
                // padding, starting just below the child's bottom margin.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            }
        }
    }
}
