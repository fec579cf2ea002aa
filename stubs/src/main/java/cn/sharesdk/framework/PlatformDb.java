/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk.framework; MobTech, not served by any registry reachable
 * here): PlatformDb, the stored authorization of one platform (kept in SharedPreferences as the
 * SDK keeps it).
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PlatformDb {

    private final SharedPreferences prefs;
    private final String platformName;

    PlatformDb(Context context, String platformName) {
        this.platformName = platformName;
        this.prefs = context.getSharedPreferences("cn_sharesdk_weibodb_" + platformName, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return prefs.getString(key, "");
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getToken() {
        return get("token");
    }

    public String getUserId() {
        return get("weibo");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getUserGender() {
        String gender = get("gender");
        if ("0".equals(gender)) {
            return "m";
        }
        if ("1".equals(gender)) {
            return "f";
        }
        return null;
    }

    /** The moment (ms) the token stops being valid. */
    public long getExpiresTime() {
        return prefs.getLong("expiresTime", 0L);
    }

    void setExpiresTime(long expiresTime) {
        prefs.edit().putLong("expiresTime", expiresTime).apply();
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(getToken()) && getExpiresTime() > System.currentTimeMillis();
    }

    public void removeAccount() {
        prefs.edit().remove("token").remove("expiresTime").remove("weibo")
                .remove("nickname").remove("icon").remove("gender").apply();
    }
}
