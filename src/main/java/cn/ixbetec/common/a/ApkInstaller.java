/*
 * Starts the system package installer for an APK file on disk, and reads package metadata from an
 * archive without installing it. installApk wraps startInstall and turns its boolean result into a
 * status code.
 */
package cn.ixbetec.common.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class ApkInstaller {

    /**
     * 安装apk文件
     */
    public static final int installApk(Context context, String originPath) {
        boolean start = startInstall(context, originPath);
        // Returns 1 when the installer activity was started, and -3 when the path was missing, not
        // a regular file, or empty.
        return start ? 1: -3;
    }

    public static boolean startInstall(Context context, String originPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(originPath);
        if (apkFile != null &&
                apkFile.exists() && apkFile.isFile() && apkFile.length() > 0) {
            intent.setDataAndType(Uri.parse("file://" + originPath), "application/vnd.android.package-archive");
            // NEW_TASK lets startActivity succeed when the context is not an Activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    public static PackageInfo getArchiveInfo(Context context, String path) {
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 requests only the basic fields; the result is null when the archive cannot be
        // parsed.
        return packageManager.getPackageArchiveInfo(path, 0);
    }
}
