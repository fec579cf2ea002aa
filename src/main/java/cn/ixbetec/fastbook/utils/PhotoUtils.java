/*
 * Prepares local photos for display and upload: it builds sized thumbnails, writes reduced copies
 * of very large files, reads pixel sizes, groups images into a publish resource and maps a shot
 * time to an age label. The thumbnail and shrink paths share one pattern: pick a sample size,
 * decode, pass the bitmap to BitmapRotator.rotate, save through ImageCompressor.saveJpeg, then
 * recycle both bitmaps.
 */
package cn.ixbetec.fastbook.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import cn.ixbetec.common.a.FileUtils;
import cn.ixbetec.fastbook.api.models.db.PhotoModel;
import cn.ixbetec.fastbook.api.models.objs.ImgObj;
import cn.ixbetec.fastbook.api.models.objs.PublishResourceObj;
import cn.ixbetec.fastbook.api.models.objs.TimePiece;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PhotoUtils {

    /**
     * Builds the thumbnail when the file at thumbPath is missing. An existing thumbnail under
     * DCIM/.thumbnails is rebuilt for 90 or 270 degree orientations, into a new file named from
     * the md5 plus "_thumb" and the local file's extension. For example, md5 abc and /x/y.jpg give
     * abc_thumb.jpg. The new path is then saved with update(). The local path must contain a dot,
     * since lastIndexOf returns -1 otherwise and substring throws.
     */
    public static PhotoModel ensureThumbnail(PhotoModel photoModel) {

        File thumbFile = new File(photoModel.getThumbPath());
        final int orientation = photoModel.getOrientation();

        if (!thumbFile.exists()) {
            compressThumbnail(photoModel);
        } else {
            if (photoModel.getThumbPath().contains("DCIM/.thumbnails") && (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                    orientation == ExifInterface.ORIENTATION_ROTATE_270)) {
                String filePath =
                        photoModel.getMd5() + "_thumb" + photoModel.getLocalPath().substring(photoModel.getLocalPath().lastIndexOf("."));
                File targetFile = FileUtils.createPhotoFile(filePath);
                photoModel.setThumbPath(targetFile.getAbsolutePath());
                compressThumbnail(photoModel);
                photoModel.update();
            }
        }
        return photoModel;
    }

    /**
     * Decodes in two passes: bounds first, to choose a power-of-two sample size for a 512x384
     * target, then the pixels in RGB_565. The isRecycled checks stop a second recycle if rotate
     * returns the same bitmap it was given.
     */
    private static void compressThumbnail(PhotoModel photoModel) {
        long lastTime = System.currentTimeMillis();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoModel.getLocalPath(), options);
        int inSampleSize = calculateInSampleSize(options, 512, 384);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = inSampleSize;
        Bitmap imageBitmap = BitmapFactory.decodeFile(photoModel.getLocalPath(), options);
        Bitmap rotatedBitmap = BitmapRotator.rotate(photoModel.getLocalPath(), imageBitmap);
        try {
            ImageCompressor.getInstance().saveJpeg(rotatedBitmap, photoModel.getThumbPath());
            Log.e("==压缩耗时：", photoModel.getLocalPath()
                    + "  " + (System.currentTimeMillis() - lastTime) + "==="
                    + Thread.currentThread().getId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!imageBitmap.isRecycled()) {
            imageBitmap.recycle();
        }

        if (!rotatedBitmap.isRecycled()) {
            rotatedBitmap.recycle();
        }
    }

    /**
     * Writes a reduced copy only when the longer side reaches maxDimension and the file is at
     * least 20 MB. It skips the work when the temp file already exists, leaving localPath
     * unchanged. Width and height come from the model, so they must be filled first, for example
     * by loadDimensions.
     */
    public static PhotoModel shrinkLocalFile(PhotoModel photoModel, int maxDimension) {
        int width = photoModel.getWidth();
        int height = photoModel.getHeight();
        int max = Math.max(width, height);
        if (max >= maxDimension && new File(photoModel.getLocalPath()).length() >= 20 * 1024 * 1024) {
            String targetFilePath = photoModel.getMd5() + "_temp" + photoModel.getLocalPath().substring(photoModel.getLocalPath().lastIndexOf("."));
            targetFilePath = FileUtils.getPhotoPath(targetFilePath);
            if (!new File(targetFilePath).exists()) {
                int sampleSize = 1;
                if (max > maxDimension) {
                    // Halves while either half side would still be at least maxDimension. Example:
                    // 8000x6000 with 2000 gives 4000x3000 (sample 2), then 2000x1500 (sample 4),
                    // then stops, so sampleSize is 4.
                    while (width / 2 >= maxDimension || height / 2 >= maxDimension) {
                        width /= 2;
                        height /= 2;
                        sampleSize *= 2;
                    }
                }
                Bitmap imageBitmap = ImageCompressor.getInstance().decodeSampled(photoModel.getLocalPath(), sampleSize);
                Bitmap rotatedBitmap = BitmapRotator.rotate(photoModel.getLocalPath(), imageBitmap);
                try {
                    ImageCompressor.getInstance().saveJpeg(rotatedBitmap, targetFilePath);
                    photoModel.setLocalPath(targetFilePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!imageBitmap.isRecycled()) {
                    imageBitmap.recycle();
                }
                if (!rotatedBitmap.isRecycled()) {
                    rotatedBitmap.recycle();
                }
            }
        }
        return photoModel;
    }

    /**
     * Doubles the sample size while both halved sides, divided by it, stay above the request.
     * Example: 4000x3000 for 512x384 gives 2000 and 1500, so 2, then 1000 and 750, so 4, then 500
     * is not above 512, so it returns 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfWidth = width / 2;
            final int halfHeight = height / 2;
            while ((halfWidth / inSampleSize) > reqWidth
                    && (halfHeight / inSampleSize) > reqHeight) {
                inSampleSize *= 2;
            }
        }
        Log.e("inSampleSize：", inSampleSize + "");
        return inSampleSize;
    }


    /**
     * Wraps the whole list in a single TimePiece titled with timePiecesTitle, or "无归属" when that
     * is blank. An empty list yields a resource whose piece list is empty, not null.
     */
    public static PublishResourceObj buildPublishResource(List<ImgObj> imgObjList, String timePiecesTitle) {
        PublishResourceObj publishResourceObj = new PublishResourceObj();
        TimePiece timePiece = null;
        if (TextUtils.isEmpty(timePiecesTitle)) {
            timePiecesTitle = "无归属";
        }
        List<TimePiece> timePieces = new ArrayList<>(10);
        if (imgObjList.size() > 0) {
            timePiece = new TimePiece();
            timePiece.setImgObjList(imgObjList);
            timePiece.setSubTitle(timePiecesTitle);
            timePieces.add(timePiece);
        }
        publishResourceObj.setResource(timePieces);
        return publishResourceObj;
    }

    /**
     * Buckets run from the birthday: under one month, under 100 days, then under 1, 2, 5 and 10
     * years, each lower bound inclusive. Shots before the birthday or 10 or more years after it
     * fall back to "无归属".
     */
    public static String getAgeLabel(PhotoModel photoModel, long birthday) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(birthday);
        long takenTime = photoModel.getDateTaken();
        if (takenTime < birthday) {
            return "无归属";
        }
        calendar.add(Calendar.MONTH, 1);
        if (takenTime < calendar.getTimeInMillis()) {
            return "出生-满月";
        }
        calendar.setTimeInMillis(birthday);
        calendar.add(Calendar.DAY_OF_MONTH, 100);
        if (takenTime < calendar.getTimeInMillis()) {
            return "满月-百天";
        }
        calendar.setTimeInMillis(birthday);
        calendar.add(Calendar.YEAR, 1);
        if (takenTime < calendar.getTimeInMillis()) {
            return "百天-周岁";
        }
        // From here the calendar is not reset, so each add builds on the previous one: 1 + 1, then
        // + 3, then + 5 give thresholds at 2, 5 and 10 years.
        calendar.add(Calendar.YEAR, 1);
        if (takenTime < calendar.getTimeInMillis()) {
            return "1-2岁";
        }
        calendar.add(Calendar.YEAR, 3);
        if (takenTime < calendar.getTimeInMillis()) {
            return "2-5岁";
        }

        calendar.add(Calendar.YEAR, 5);
        if (takenTime < calendar.getTimeInMillis()) {
            return "5-10岁";
        }

        return "无归属";
    }


    /**
     * Reads only the header, so the values are the stored pixel dimensions without the EXIF
     * orientation applied.
     */
    public static PhotoModel loadDimensions(PhotoModel photoModel) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoModel.getLocalPath(), options);
        photoModel.setWidth(options.outWidth);
        photoModel.setHeight(options.outHeight);
        return photoModel;
    }
}
