package cn.ixbetec.common.a;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.Random;

/**
 * Resolves storage directories and builds photo and preview file paths under a hidden ".FastBook"
 * folder in the public Pictures directory. The cache and download getters read the context from
 * AppContextHolder, so they need AppContextHolder.setContext to have run first. The create methods
 * make the parent directories but return only a File path; they do not create the file itself.
 */
public class FileUtils {

    public static File getExternalCacheDir() {
        return AppContextHolder.getContext().getExternalCacheDir();
    }

    public static File getInternalCacheDir() {
        return AppContextHolder.getContext().getCacheDir();
    }

    public static File getPicturesDir() {
        File photoDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES),".FastBook");
        if (!photoDir.exists()) {
            // The result of mkdirs is ignored, so the returned directory may not exist.
            photoDir.mkdirs();
        }
        return photoDir;
    }

    public static File getDownloadDir() {
        File downloads = AppContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files directory is used instead.
        return downloads == null ? AppContextHolder.getContext().getFilesDir() : downloads;
    }

    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }

        // Children are deleted before their parent because File.delete fails on a non-empty
        // directory; individual delete failures are ignored.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        deleteRecursively(f);
                    } else {
                        f.delete();
                    }
                }
            }
        }
        file.delete();
    }

    public static File createPhotoFile(String fileName) {
        File photoPath = null;
        File sdDir = getPicturesDir();
        // getPicturesDir already ends in .FastBook, so this path resolves to
        // Pictures/.FastBook/.FastBook/photo/.
        File photoDir = new File(sdDir, ".FastBook/photo/");
        if (!photoDir.exists()) {
            if (!photoDir.mkdirs()) {
                Log.e("savePhoto", "create folder " + photoDir.getPath() + " failed!");
                // Returns null when the folder cannot be created, so callers must check for null.
                return photoPath;
            }
        }
        photoPath = new File(photoDir, fileName);
        return photoPath;
    }

    public static String getPhotoPath(String fileName) {
        File sdDir = getPicturesDir();
        File photoDir = new File(sdDir, ".FastBook/photo/");
        // Builds the same path as createPhotoFile but never creates the directory.
        return new File(photoDir, fileName).getAbsolutePath();
    }
    public static File createPodPreviewFile(String fileName) {
        File photoPath = null;
        File sdDir = getPicturesDir();
        File photoDir = new File(sdDir, ".FastBook/pod/preview/");
        if (!photoDir.exists()) {
            if (!photoDir.mkdirs()) {
                Log.e("savePhoto", "create folder " + photoDir.getPath() + " failed!");
                return photoPath;
            }
        }
        photoPath = new File(photoDir, fileName);
        return photoPath;
    }

    public static File createTempPhotoFile() {
        return createPhotoFile(generateFileName());
    }

    private static String generateFileName() {
        // The random value (0–255) is appended to the millisecond count with no separator; for
        // example, 1000 and 42 give "100042.jpg".
        return "" + System.currentTimeMillis() +
                new Random().nextInt(256) +
                ".jpg";
    }
}
