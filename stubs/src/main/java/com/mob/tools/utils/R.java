/*
 * Stand-in for MobTools (com.mob.tools.utils.R, shipped with ShareSDK; not served by any registry
 * reachable here): only getCachePath, the SDK's cache folder (path ends with "/").
 */
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

public class R {

    public static String getCachePath(Context context, String category) {
        File dir = new File(context.getCacheDir(), "Mob/" + context.getPackageName() + "/cache/"
                + (category == null ? "" : category));
        dir.mkdirs();
        String path = dir.getAbsolutePath();
        return path.endsWith("/") ? path : path + "/";
    }
}
