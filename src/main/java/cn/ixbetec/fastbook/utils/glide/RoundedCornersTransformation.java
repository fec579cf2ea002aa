/*
 * Gives bitmaps rounded corners at the source's own size. transform gets a same-sized ARGB_8888
 * bitmap from the pool or creates one, then fills one rounded rectangle with the source through a
 * clamped shader.
 */
package cn.ixbetec.fastbook.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Draws the image with rounded corners of the given radius, inset by margin on every side.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        super(context);
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // The rectangle is inset by margin on each side but the shader is not moved, so the source
        // keeps its own position and only the border strip is left unpainted; with width 200,
        // margin 10 and radius 16 it spans x 10 to 190 with 16 px corners.
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Both values are in the key, so results for different radius or margin are cached apart.
        return "RoundedCornersTransformation(radius=" + radius + ", margin=" + margin + ")";
    }
}
