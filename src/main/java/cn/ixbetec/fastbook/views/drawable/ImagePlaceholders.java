/*
 * Builds an oval ShapeDrawable for a name, filled with one of five colours chosen from the
 * letter's hash. Each time it is drawn, it paints the letter centred in white at half the bounds'
 * height, so the letter scales with whatever bounds the drawable gets.
 */
package cn.ixbetec.fastbook.views.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;

/**
 * Placeholder avatars made from a user name: a coloured circle with the name's first letter.
 */
public class ImagePlaceholders {
    private static final int SIZE = 96;
    private static final int[] COLORS = {0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8};

    public static Drawable create(String name) {
        // A null or empty name gives an empty letter, so only the coloured circle is drawn.
        final String letter = TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase();
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape()) {
            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
                text.setColor(Color.WHITE);
                text.setTextAlign(Paint.Align.CENTER);
                text.setTextSize(getBounds().height() / 2f);
                canvas.drawText(letter, getBounds().exactCenterX(),
                        getBounds().exactCenterY() - (text.descent() + text.ascent()) / 2, text);
            }
        };
        // The colour depends only on the letter, so every name starting with the same letter gets
        // the same one of the five.
        drawable.getPaint().setColor(COLORS[Math.abs(letter.hashCode()) % COLORS.length]);
        // 96 pixels is the size reported to layouts that ask for the drawable's intrinsic size.
        drawable.setIntrinsicWidth(SIZE);
        drawable.setIntrinsicHeight(SIZE);
        return drawable;
    }
}
