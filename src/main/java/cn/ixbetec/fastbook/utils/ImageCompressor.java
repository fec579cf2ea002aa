/*
 * Decodes, measures, re-encodes and saves bitmaps for photos, and turns image URIs into file
 * paths. Instances hold no mutable state, and getInstance hands out one shared instance, created
 * lazily with double-checked locking on the volatile field. readBounds reads only the header and
 * decodeSampled decodes a reduced copy. saveScaled chains compressToLimit into saveJpeg, which
 * writes a JPEG at quality 90 through saveJpegWithQuality.
 */
package cn.ixbetec.fastbook.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

    private static volatile ImageCompressor sInstance = null;

    public ImageCompressor() {

    }

    /**
     * The null check outside the lock skips synchronization once the instance exists; the second
     * check inside the lock stops two racing threads from each creating one.
     */
    public static ImageCompressor getInstance() {
        if (sInstance == null) {
            synchronized (ImageCompressor.class) {
                if (sInstance == null) {
                    sInstance = new ImageCompressor();
                }
            }
        }
        return sInstance;
    }

    /**
     * Decodes the full pixels at a reduced scale. BitmapFactory rounds sc down to a power of two,
     * so 3 decodes like 2. RGB_565 uses two bytes per pixel and drops alpha.
     */
    public Bitmap decodeSampled(String imagePath, int sc) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = sc;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(imagePath, options);
    }


    /**
     * With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
     * outHeight, which become the returned point.
     */
    public Point readBounds(String imagePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return new Point(options.outWidth, options.outHeight);
    }


    final int maxFileSize = 16000000;
    final int maxDimension = 500;

    /**
     * Writes at quality 90; the boolean from saveJpegWithQuality is not passed on.
     */
    public void saveJpeg(Bitmap imageBitmap, String savePath) {
        saveJpegWithQuality(imageBitmap, savePath, 90);
    }

    /**
     * A null bitmap writes nothing. IOException is logged, and the stream is closed in finally.
     * Returns false when the file could not be written.
     */
    public boolean saveJpegWithQuality(Bitmap imageBitmap, String savePath, int quality) {
        if (imageBitmap != null) {
            FileOutputStream fos = null;
            try {
                try {
                    fos = new FileOutputStream(savePath);
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                    fos.close();
                } catch (IOException e) {
                    Log.e("DEBUG", "ignore this error.", e);
                    return false;
                }
            } finally {
                com.alibaba.sdk.android.oss.common.utils.IOUtils.safeClose(fos);
            }
        }
        return true;
    }


    /**
     * Encodes at quality 100. If the result is over 1 MB, it re-encodes once at 50. It then
     * decodes with a truncated side ratio as the sample size. Example: 3000x2000 with maxW 1000
     * gives 3. Returns a new bitmap and leaves the input as it is.
     */
    public Bitmap compressToLimit(Bitmap imageBitmap, float maxW, float maxH) {
        int options = 100;
        int sampleSize = 1;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

        if ((baos.toByteArray().length / 1024) > 1024) { //大于1MB时降低质量重新压缩
            baos.reset();//重置baos即清空baos
            options -= 50;
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        final BitmapFactory.Options bfo = new BitmapFactory.Options();
        bfo.inJustDecodeBounds = true;
        bfo.inPreferredConfig = Bitmap.Config.RGB_565;
        // This pass only reads the size of the re-encoded JPEG and uses up the stream, which is
        // why a fresh stream over the same bytes is built before the real decode.
        BitmapFactory.decodeStream(isBm, null, bfo);

        bfo.inJustDecodeBounds = false;

        int w = bfo.outWidth;
        int h = bfo.outHeight;

        // Only the longer side is checked against its limit, and a square image is tested against
        // maxW.
        if (w >= h && w > maxW) {
            sampleSize = (int) (bfo.outWidth / maxW);
        } else if (w < h && h > maxH) {
            sampleSize = (int) (bfo.outHeight / maxH);
        }
        bfo.inSampleSize = sampleSize > 0 ? sampleSize : 1;

        isBm = new ByteArrayInputStream(baos.toByteArray());
        imageBitmap = BitmapFactory.decodeStream(isBm, null, bfo);
        return imageBitmap;
    }


    /**
     * The reduced bitmap from compressToLimit goes straight to saveJpeg and is not recycled here;
     * the caller's bitmap is left untouched.
     */
    public void saveScaled(Bitmap imageBitmap, String savePath, float maxW, float maxH) {
        saveJpeg(compressToLimit(imageBitmap, maxW, maxH), savePath);
    }

    /**
     * Returns 1 (normal) when the file can't be read or has no orientation tag.
     */
    public int readOrientation(String imagePath) {
        int orientation = 1;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, orientation);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }


    /**
     * A content URI is looked up in the media store's DATA column and a file URI uses its own
     * path. Any other scheme, a null cursor or an empty result gives null. The cursor is closed
     * whenever one was returned.
     */
    public static String getPathFromUri(ContentResolver resolver, Uri uri) {
        String path = null;
        if ("content".equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.ImageColumns.DATA};
            Cursor cursor = resolver.query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    path = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        } else if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }
}
