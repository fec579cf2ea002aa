package cn.ixbetec.fastbook.views.scissor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import cn.ixbetec.fastbook.activities.SelectPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A crop frame filling the whole view (after lyft scissors, as the app customised it): the picture
 * is scaled to cover the view and can be dragged and pinch-zoomed (never below covering). The crop
 * is the visible part. Optionally the picture is shown in a circle, the corners painted in the
 * draw colour.
 */
public class CropView extends ImageView {

    private static final int MAX_DECODE_SIDE = 2048;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private String picPath;
    private boolean circle;
    private int drawColor;
    private Bitmap bitmap;
    /** User zoom on top of the covering scale, at least 1. */
    private float scale = 1f;
    /** Picture's left/top edge in view pixels. */
    private float left, top;
    private float lastX, lastY;
    private final Matrix drawMatrix = new Matrix();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private Extensions extensions;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    public void setDrawColor(int drawColor) {
        this.drawColor = drawColor;
        invalidate();
    }

    /** Width of the crop frame (the view), in view pixels. */
    public float getDstWidth() {
        return getWidth();
    }

    /** Height of the crop frame (the view), in view pixels. */
    public float getDstHeight() {
        return getHeight();
    }

    public float getScale() {
        return scale;
    }

    /** Left edge of the frame in the picture scaled to cover the view (user zoom taken out). */
    public float getCropBitmapX() {
        return -left / scale;
    }

    /** Top edge of the frame in the picture scaled to cover the view (user zoom taken out). */
    public float getCropBitmapY() {
        return -top / scale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        scale = 1f;
        left = Float.NaN;
        updateMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        Drawable drawable = getDrawable();
        bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        scale = 1f;
        left = Float.NaN;
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        left = Float.NaN;
        updateMatrix();
    }

    private float coverScale() {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) return 1f;
        return Math.max((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    private void updateMatrix() {
        if (bitmap == null) return;
        float total = coverScale() * scale;
        float w = bitmap.getWidth() * total;
        float h = bitmap.getHeight() * total;
        if (Float.isNaN(left)) {
            left = (getWidth() - w) / 2f;
            top = (getHeight() - h) / 2f;
        }
        // the picture always covers the frame
        left = Math.min(0, Math.max(getWidth() - w, left));
        top = Math.min(0, Math.max(getHeight() - h, top));
        drawMatrix.reset();
        drawMatrix.postScale(total, total);
        drawMatrix.postTranslate(left, top);
        setImageMatrix(drawMatrix);
        invalidate();
    }

    private void zoom(float factor, float fx, float fy) {
        float newScale = Math.max(1f, Math.min(4f, scale * factor));
        float f = newScale / scale;
        left = fx - (fx - left) * f;
        top = fy - (fy - top) * f;
        scale = newScale;
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    left += event.getX() - lastX;
                    top += event.getY() - lastY;
                    updateMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (circle) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            maskPaint.setColor(drawColor);
            canvas.drawPath(path, maskPaint);
        }
    }

    /** The visible frame as a bitmap of the view's size. */
    Bitmap cropBitmap() {
        int w = Math.max(1, getWidth());
        int h = Math.max(1, getHeight());
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, drawMatrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return out;
    }

    public Extensions extensions() {
        if (extensions == null) {
            extensions = new Extensions(this);
        }
        return extensions;
    }

    /**
     * Picking, loading and cropping for a CropView.
     */
    public static class Extensions {
        private final CropView cropView;

        Extensions(CropView cropView) {
            this.cropView = cropView;
        }

        /** Opens the app's photo picker for one photo; the result comes back as "sel_img". */
        public void pickImage(Activity activity, int requestCode) {
            SelectPhotoActivity.launchForResult(activity, 1, requestCode);
        }

        public void loadFile(File file) {
            cropView.setImageBitmap(decode(file.getAbsolutePath()));
        }

        /** A picture from the app's assets, given as file:///android_asset/... or a bare asset path. */
        public void loadPath(String path) {
            String asset = path.startsWith("file:///android_asset/") ? path.substring("file:///android_asset/".length()) : path;
            InputStream in = null;
            try {
                in = cropView.getContext().getAssets().open(asset);
                cropView.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                cropView.setImageDrawable(null);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        /** A File, an asset or file path (String), a Uri or a Bitmap. */
        public void load(Object model) {
            if (model instanceof File) {
                loadFile((File) model);
            } else if (model instanceof Bitmap) {
                cropView.setImageBitmap((Bitmap) model);
            } else if (model instanceof Uri) {
                String path = ((Uri) model).getPath();
                if (path != null) loadFile(new File(path));
            } else if (model instanceof String) {
                String s = (String) model;
                if (s.contains("android_asset")) {
                    loadPath(s);
                } else {
                    loadFile(new File(s.startsWith("file://") ? Uri.parse(s).getPath() : s));
                }
            }
        }

        public CropRequest crop() {
            return new CropRequest(cropView);
        }

        private static Bitmap decode(String path) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(path, options);
        }
    }

    /**
     * Writes the visible frame to a file: quality and format, then into(File).
     */
    public static class CropRequest {
        private final CropView cropView;
        private int quality = 100;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        CropRequest(CropView cropView) {
            this.cropView = cropView;
        }

        public CropRequest quality(int quality) {
            this.quality = quality;
            return this;
        }

        public CropRequest format(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        /** The frame is taken now; the file is written in the background. Gives the file's path. */
        public Future<String> into(final File file) {
            final Bitmap cropped = cropView.cropBitmap();
            return EXECUTOR.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        cropped.compress(format, quality, out);
                    } finally {
                        out.close();
                    }
                    return file.getAbsolutePath();
                }
            });
        }
    }
}
