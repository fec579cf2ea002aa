/*
 * Stores the user's identity and a few app flags under fixed keys, through the static getters and
 * setters inherited from SharedPreferencesUtil. Defaults differ by key: uid and apk path read as
 * empty strings, token and username read as null, and the first-run and push flags read as true.
 */
package cn.ixbetec.fastbook.utils;

import android.text.TextUtils;

import cn.ixbetec.common.utils.SharedPreferencesUtil;
import cn.ixbetec.fastbook.api.models.objs.UserObj;

public class UserPrefs extends SharedPreferencesUtil {

    public static String getUid() {
        return getString("user_uid", "");
    }

    public static void setUid(String uid) {
        putString("user_uid", uid);
    }

    public static void setAccount(String account) {
        putString("user_account", account);
    }

    public static String getToken() {
        return getString("user_token", null);
    }

    public static void setToken(String token) {
        // A null or empty token is stored as "ixbetec_android". getToken returns null only if
        // setToken was never called.
        putString("user_token", TextUtils.isEmpty(token) ? "ixbetec_android" : token);
    }

    public static String getUsername() {
        return getString("username", null);
    }

    public static void setUsername(String uname) {
        putString("username", uname);
    }

    /**
     * Writes nickname, user id, avatar and type; account and token are set separately.
     */
    public static void saveUser(UserObj userObj) {
        setUsername(userObj.getNickName());
        setUid(userObj.getUserId());
        setAvatar(userObj.getAvatar());
        setUserType(userObj.getType());
    }

    /**
     * An empty stored avatar is returned as null, so callers only need a null check.
     */
    public static String getAvatar() {
        return !TextUtils.isEmpty(getString("avatar", null)) ? getString("avatar", null) : null;
    }

    public static void setAvatar(String url) {
        putString("avatar", url);
    }

    public static void setUserType(int type) {
        putInt("userType", type);
    }

    public static String getApkPath() {
        return getString("apk_path", "");
    }

    public static void setApkPath(String path) {
        putString("apk_path", path);
    }

    public static void setNewUserTask(int step) {
        putInt("new_user_task", step);
    }

    public static int getNewUser() {
        return getInt("new_user", 0);
    }

    /**
     * Reads true until setFirstRun(false) has been stored.
     */
    public static boolean isFirstRun() {
        return getBoolean("FIRST_RUN", true);
    }

    public static void setFirstRun(boolean isFirst) {
        putBoolean("FIRST_RUN", isFirst);
    }

    public static Boolean isPushOpen(){
        return getBoolean("PUSH_OPEN", true);
    }

}
