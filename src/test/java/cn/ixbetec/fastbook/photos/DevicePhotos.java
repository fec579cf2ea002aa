/*
 * Backs the photo tests with real JPEG files and a content provider that answers MediaStore
 * queries from an in-memory row list. install empties ROWS and registers the provider under
 * MediaStore.AUTHORITY. add then writes a file, stamps its EXIF and appends a row whose values
 * line up with COLUMNS. query projects each stored row onto whatever columns the caller asks for,
 * while insert, delete and update accept nothing and change nothing.
 */
package cn.ixbetec.fastbook.photos;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The device's part of the photo tests: real JPEG files (with EXIF) served by a MediaStore
 * provider registered for the "media" authority, as MediaStore.Images answers on a phone.
 */
public class DevicePhotos extends ContentProvider {

    /**
     * One Object[] per photo, in the order of COLUMNS; it is static, so it outlives a test unless
     * install clears it.
     */
    static final List<Object[]> ROWS = new ArrayList<>();
    static final String[] COLUMNS = {
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE};

    /**
     * Call this before add in each test, or rows written by an earlier test are still listed.
     */
    static void install() {
        ROWS.clear();
        Robolectric.buildContentProvider(DevicePhotos.class).create(MediaStore.AUTHORITY);
    }

    /**
     * Writes a w x h JPEG into dir and lists it in the given album. EXIF gets the orientation and,
     * when lat/lng are not null, the position.
     */
    static File add(File dir, String id, String album, int w, int h, long taken, int orientation,
                    Double lat, Double lng) throws Exception {
        File file = new File(dir, "IMG_" + id + ".jpg");
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) {
            // Draws one diagonal line of pixels, mapping column x to row x*h/w, so the row stays
            // below h; for a 40x30 image, x=20 gives row 15.
            image.setRGB(x, x * h / w, 0xFF8800);
        }
        ImageIO.write(image, "jpg", file);
        // ImageIO writes no EXIF, so the tags are added afterwards and only reach the file on
        // saveAttributes.
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(w));
        exif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(h));
        if (lat != null) {
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, rational(lat));
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, lat >= 0 ? "N" : "S");
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, rational(lng));
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, lng >= 0 ? "E" : "W");
        }
        exif.saveAttributes();
        // The bucket id is the album name's hashCode as a string, so photos of one album share a
        // bucket. ORIENTATION is always stored as 0 whatever EXIF says. DATE_ADDED is in seconds,
        // DATE_TAKEN in milliseconds.
        ROWS.add(new Object[]{Long.parseLong(id), file.getName(), album.hashCode() + "", album, "IMG_" + id,
                file.getAbsolutePath(), w, h, 0, file.length(), taken, taken / 1000, "image/jpeg"});
        return file;
    }

    /** degrees as EXIF's "d/1,m/1,s*1000/1000" */
    private static String rational(double value) {
        // The sign is dropped here; the caller puts it in the N/S or E/W ref tag. Example: 39.9042
        // gives d=39, 54.252 minutes so m=54, 15.12 seconds so s=15120, hence
        // 39/1,54/1,15120/1000.
        value = Math.abs(value);
        int d = (int) value;
        int m = (int) ((value - d) * 60);
        long s = Math.round(((value - d) * 60 - m) * 60 * 1000);
        return d + "/1," + m + "/1," + s + "/1000";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection means every column, and a requested column not in COLUMNS stays null.
        // Rows come back in the order add was called.
        String[] cols = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(cols);
        for (Object[] row : ROWS) {
            Object[] out = new Object[cols.length];
            for (int i = 0; i < cols.length; i++) {
                for (int j = 0; j < COLUMNS.length; j++) {
                    if (COLUMNS[j].equals(cols[i])) {
                        out[i] = row[j];
                    }
                }
            }
            cursor.addRow(out);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
