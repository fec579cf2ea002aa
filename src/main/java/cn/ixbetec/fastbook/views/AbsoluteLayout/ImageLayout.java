/*
 * Lays out children at fixed template coordinates, all scaled by one factor. onMeasure finds the
 * template's extent from each child's x + width and y + height, and derives scale from the width
 * it is given. It then measures every child exactly at its scaled size. onLayout places children
 * at their scaled x and y using that stored scale, so it relies on a measure pass having run
 * first. Touch can be switched off for the whole subtree.
 */
package cn.ixbetec.fastbook.views.AbsoluteLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * An absolute layout for a book cover. Children are placed with LayoutParams x, y, width and
 * height in the template's own pixels; the whole template (its right-most and lowest child edges)
 * is scaled to fit the width this layout gets, and the height follows.
 */
public class ImageLayout extends ViewGroup {

    private boolean touchEnabled = true;
    /**
     * Given width over template width; written by onMeasure, read by onLayout.
     */
    private float scale = 1f;

    public ImageLayout(Context context) {
        super(context);
    }

    public ImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * false while the text editor is open: the cover then takes no taps.
     */
    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When touch is off this intercepts every event, so no child sees it, and onTouchEvent
        // then consumes it.
        return !touchEnabled || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !touchEnabled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            contentWidth = Math.max(contentWidth, lp.x + lp.width);
            contentHeight = Math.max(contentHeight, lp.y + lp.height);
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without a usable width the template's own width is taken, which gives scale 1.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            width = contentWidth;
        }
        // A template 600 wide in a 300 px layout gives 0.5; with no children, or only zero-sized
        // ones, contentWidth is 0 and scale stays 1.
        scale = contentWidth > 0 ? (float) width / contentWidth : 1f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Negative sizes such as MATCH_PARENT count as 0; a child at x 100 with width 200 is
            // measured 100 px wide at scale 0.5.
            child.measure(MeasureSpec.makeMeasureSpec(Math.round(Math.max(0, lp.width) * scale), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.round(Math.max(0, lp.height) * scale), MeasureSpec.EXACTLY));
        }
        // Height is the template height times scale, limited as the height spec allows.
        setMeasuredDimension(width, resolveSize(Math.round(contentHeight * scale), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = Math.round(lp.x * scale);
            int top = Math.round(lp.y * scale);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        LayoutParams lp = new LayoutParams();
        lp.width = p.width;
        // Only the sizes are copied; x and y start at 0, so a child added with other params sits
        // at the top left.
        lp.height = p.height;
        return lp;
    }

    /**
     * Position (x, y) and size of a child in template pixels.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int x;
        public int y;

        public LayoutParams() {
            super(0, 0);
        }
    }
}
