/*
 * Keeps the bitmap and a crop rectangle in bitmap pixels. Setting a bitmap, the ratio or the fixed
 * flag recentres the rectangle; dragging shifts it within the bitmap; drawing maps it to view
 * pixels through the fit-centre scale and offset. getCroppedImage cuts from the current bitmap,
 * which rotateImage replaces.
 */
package cn.ixbetec.fastbook.utils.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A picture with a crop window on top (after the Edmodo "cropper" the app copied): the window
 * keeps the given aspect ratio when fixed, starts as the largest such window centred on the
 * picture and is moved by dragging. getCroppedImage returns the window's part of the picture.
 */
public class CropImageView extends ImageView {

    /**
     * The last bitmap set; with none, getCroppedImage returns null and resetting, dragging and the
     * overlay do nothing.
     */
    private Bitmap bitmap;
    /**
     * Used only when fixedAspectRatio is set and both parts are above zero; otherwise the window
     * covers the whole picture.
     */
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;
    /** The crop window in picture pixels. */
    private final RectF cropRect = new RectF();
    /**
     * Previous touch point in view pixels; each move shifts the window by the distance from it.
     */
    private float lastX, lastY;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3f);
        shadePaint.setColor(0x88000000);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        resetCropRect();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetCropRect();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetCropRect();
    }

    /** Turns the picture by the given degrees; the crop window starts afresh. */
    public void rotateImage(int degrees) {
        // The copy takes the turned size (90 degrees turns 400×300 into 300×400) and, through
        // setImageBitmap, a new centred window.
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        // Rounded and clamped: a window from 50.4, width 299.6, on a 400-wide picture gives x 50
        // and w min(350, 300) = 300; sizes are at least 1.
        int x = Math.max(0, Math.round(cropRect.left));
        int y = Math.max(0, Math.round(cropRect.top));
        int w = Math.max(1, Math.min(bitmap.getWidth() - x, Math.round(cropRect.width())));
        int h = Math.max(1, Math.min(bitmap.getHeight() - y, Math.round(cropRect.height())));
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    private void resetCropRect() {
        if (bitmap == null) return;
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float w = bw;
        float h = bh;
        if (fixedAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            // Wider than the ratio keeps full height and cuts width: 400×300 at 1:1 gives a window
            // from (50,0) to (350,300).
            if (bw / bh > ratio) {
                w = bh * ratio;
            } else {
                h = bw / ratio;
            }
        }
        cropRect.set((bw - w) / 2f, (bh - h) / 2f, (bw + w) / 2f, (bh + h) / 2f);
        invalidate();
    }

    /** Picture pixels per view pixel as the picture is shown (fit centre). */
    private float displayScale() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return 1f;
        // View pixels per picture pixel, the smaller axis ratio: an 800×700 view showing 400×300
        // gives min(2, 2.33) = 2.
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (bitmap != null) {
                    float s = displayScale();
                    // Dividing by the scale turns view movement into picture pixels; the clamp
                    // keeps the window inside: left 50, right 350, width 400 keeps dx in [-50,
                    // 50].
                    float dx = (event.getX() - lastX) / s;
                    float dy = (event.getY() - lastY) / s;
                    dx = Math.max(-cropRect.left, Math.min(bitmap.getWidth() - cropRect.right, dx));
                    dy = Math.max(-cropRect.top, Math.min(bitmap.getHeight() - cropRect.bottom, dy));
                    cropRect.offset(dx, dy);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        float s = displayScale();
        // Fit-centre offsets: scale 2, view 800×700, picture 400×300 give ox 0, oy 50.
        float ox = (getWidth() - bitmap.getWidth() * s) / 2f;
        float oy = (getHeight() - bitmap.getHeight() * s) / 2f;
        RectF r = new RectF(ox + cropRect.left * s, oy + cropRect.top * s, ox + cropRect.right * s, oy + cropRect.bottom * s);
        // Four strips shade around the window, then the border is drawn on its edge.
        canvas.drawRect(0, 0, getWidth(), r.top, shadePaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, shadePaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, shadePaint);
        canvas.drawRect(r, borderPaint);
    }
}
