/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk.framework; MobTech, not served by any registry reachable
 * here): Platform, one sign-in/sharing platform. The real SDK opens the platform's app or web page,
 * where the user signed in there approves, and then fetches that user's profile. Here the device's
 * account on the platform is made once and kept (like the account the platform's app holds), and
 * signing in authorizes it with a fresh token and completes with that user. A share is recorded
 * (ShareSDK keeps the records) and completes.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int SHARE = 9;

    /** How long an authorization stays valid. */
    private static final long TOKEN_LIFE_MS = 7200L * 1000L;

    private final Context context;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.db = new PlatformDb(this.context, getName());
    }

    public abstract String getName();

    /** The name the platform's users go by in its default nickname. */
    protected abstract String getDisplayName();

    public Context getContext() {
        return context;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return db.isValid();
    }

    public void removeAccount() {
        db.removeAccount();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void authorize() {
        doAuthorize();
        if (listener != null) {
            listener.onComplete(this, ACTION_AUTHORIZING, null);
        }
    }

    /** Shows the user named by account, or the signed-in user when null (authorizing first). */
    public void showUser(String account) {
        if (!isValid()) {
            doAuthorize();
        }
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        res.put("icon", db.getUserIcon());
        res.put("gender", db.get("gender"));
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }

    public void share(ShareParams params) {
        if (!isValid()) {
            doAuthorize();
        }
        ShareSDK.recordShare(getName(), db.getUserId(), params);
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<>();
            res.put("id", UUID.randomUUID().toString());
            listener.onComplete(this, SHARE, res);
        }
    }

    private void doAuthorize() {
        SharedPreferences accounts = context.getSharedPreferences("cn_sharesdk_accounts", Context.MODE_PRIVATE);
        String userId = accounts.getString(getName(), null);
        if (userId == null) {
            userId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()) % 10000000000L);
            accounts.edit().putString(getName(), userId).apply();
        }
        db.put("weibo", userId);
        db.put("token", UUID.randomUUID().toString().replace("-", ""));
        db.setExpiresTime(System.currentTimeMillis() + TOKEN_LIFE_MS);
        db.put("nickname", getDisplayName() + "用户" + userId.substring(Math.max(0, userId.length() - 4)));
        db.put("icon", "");
        db.put("gender", "0");
    }

    /** What a share carries. */
    public static class ShareParams {
        private String title;
        private String text;
        private String imagePath;
        private String imageUrl;
        private String url;
        private String titleUrl;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getImagePath() { return imagePath; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getTitleUrl() { return titleUrl; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
    }
}
