/*
 * Runs a third-party login through a ShareSDK Platform and relays the result to a ShareCallback.
 * It also writes a drawable resource as a JPEG into the MobTools cache directory so that it can be
 * shared. shareLogin first removes any stored account. It then attaches a listener that maps the
 * three SDK outcomes onto the callback, and only then calls showUser.
 */
package cn.ixbetec.common.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ShareHelper {

    /**
     * 第三方登录
     *
     * @param context
     * @param platform
     */
    public static void shareLogin(final Context context, Platform platform, final ShareCallback callback) {
        if (platform.isValid()) {
            // Clearing a valid stored account makes the login start with no stored account.
            platform.removeAccount();
        }
        System.out.println("");
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(final Platform platform, int i, Throwable throwable) {
                System.out.println("");
                throwable.printStackTrace();
                callback.onError();
                // After an error the account is removed, so a failed authorization is not kept.
                platform.removeAccount();
            }

            @Override
            public void onComplete(final Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                System.out.println("");
                callback.onComplete(platform);
            }

            @Override
            public void onCancel(final Platform platform, int i) {
                callback.onCancel();
            }

        });
        // The listener must be set before this call, because the result arrives only through it.
        platform.showUser(null);//执行登录，登录后在回调里面获取用户资料
    }

    public interface ShareCallback {

        void onError();

        void onComplete(Platform platform);

        void onCancel();
    }

    public static  String saveImageToCache(Context context, int bitmapRes) {
        String path = "";
        try {
            String tempPath = com.mob.tools.utils.R.getCachePath(context, null);

            // The launcher icon gets the fixed name icon.jpg, so repeated calls reuse one file;
            // any other resource gets a new timestamped name.
            if (bitmapRes == context.getResources().getIdentifier("ic_launcher", "mipmap", context.getPackageName())) {
                path = tempPath + "icon.jpg";
            } else {
                path = tempPath + System.currentTimeMillis() + ".jpg";
            }
            File file = new File(path);
            // An existing file is returned as is and is not rewritten.
            if (!file.exists()) {
                file.createNewFile();
                Bitmap pic = BitmapFactory.decodeResource(context.getResources(), bitmapRes);
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // Quality 100 is the highest JPEG quality. A false return is turned into an
                    // IOException, so the catch block below handles it.
                    if (!pic.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                        throw new IOException("image not written: " + path);
                    }
                    fos.flush();
                }
            }
            System.out.println(path);
        } catch (Exception e) {
            // On any failure the partly written file is deleted and an empty path is returned.
            new File(path).delete();
            path = "";
        }
        return path;
    }

}
