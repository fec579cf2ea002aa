/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk.framework; MobTech, not served by any registry reachable
 * here): ShareSDK, the entry point. The platforms it knows are SinaWeibo, QQ and Wechat.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareSDK {

    private static Context appContext;
    private static final List<Map<String, String>> shares = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Platform getPlatform(Context context, String name) {
        if (appContext == null) {
            initSDK(context);
        }
        if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo(context);
        }
        if (QQ.NAME.equals(name)) {
            return new QQ(context);
        }
        if (Wechat.NAME.equals(name)) {
            return new Wechat(context);
        }
        return null;
    }

    /** The shares made so far, oldest first: platform, userId, title, text, imagePath, imageUrl, url. */
    public static List<Map<String, String>> getShares() {
        synchronized (shares) {
            return new ArrayList<>(shares);
        }
    }

    static void recordShare(String platform, String userId, Platform.ShareParams params) {
        Map<String, String> share = new HashMap<>();
        share.put("platform", platform);
        share.put("userId", userId);
        share.put("title", params.getTitle());
        share.put("text", params.getText());
        share.put("imagePath", params.getImagePath());
        share.put("imageUrl", params.getImageUrl());
        share.put("url", params.getUrl());
        shares.add(share);
    }
}
