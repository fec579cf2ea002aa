/*
 * Collects a size and a colour resource in Builder and passes them to a private constructor. That
 * constructor sets up a vertical-orientation DividerItemDecoration, swaps in a new paint when a
 * colour is given, and applies the size. Without builder calls the result is a 1-pixel line in the
 * parent's default colour.
 */
package cn.ixbetec.fastbook.views.recyclerview.divider;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Horizontal lines between the rows of a vertical list, made with a Builder.
 */
public class HorizontalDividerItemDecoration extends DividerItemDecoration {

    private HorizontalDividerItemDecoration(Context context, int colorRes, int size) {
        super(context, LinearLayoutManager.VERTICAL);
        // A colorRes of 0 means none was set, so the parent's default colour stays.
        if (colorRes != 0) {
            setColorRes(context, colorRes);
        }
        setSize(size);
    }

    private void setColorRes(Context context, int colorRes) {
        // A fresh Paint replaces the parent's; only its colour is set, and its style stays Paint's
        // default fill.
        android.graphics.Paint p = new android.graphics.Paint();
        p.setColor(android.support.v4.content.ContextCompat.getColor(context, colorRes));
        setPaint(p);
    }

    public static class Builder {
        private final Context context;
        private int size = 1;
        private int colorRes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder colorResId(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(context, colorRes, size);
        }
    }
}
