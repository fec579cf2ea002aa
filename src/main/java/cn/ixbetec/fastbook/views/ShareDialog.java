/*
 * Offers three share targets in a list dialog. The tapped row's index picks the same index in
 * PLATFORMS, and shareTo fills ShareSDK share parameters and hands them to that platform.
 */
package cn.ixbetec.fastbook.views;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 分享对话框：选择平台后通过 ShareSDK 分享标题、内容、图片（本地路径或网址）和链接。
 */
public class ShareDialog {

    /**
     * Must keep the same order and length as LABELS, since one list index selects from both.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, QQ.NAME, SinaWeibo.NAME};
    private static final String[] LABELS = {"微信", "QQ", "新浪微博"};

    private final Context context;

    public ShareDialog(Context context) {
        this.context = context;
    }

    public void share(final String title, final String content, final String image, final String url) {
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(LABELS, (dialog, which) -> shareTo(PLATFORMS[which], title, content, image, url))
                .setNegativeButton("取消", null)
                .show();
    }

    void shareTo(String platformName, String title, String content, String image, String url) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(content);
        if (!TextUtils.isEmpty(image)) {
            // Any value starting with http, https included, is sent as a web image; anything else
            // is taken as a file path; null or empty sends no image.
            if (image.startsWith("http")) {
                params.setImageUrl(image);
            } else {
                params.setImagePath(image);
            }
        }
        // The link goes into both url and titleUrl.
        params.setUrl(url);
        params.setTitleUrl(url);
        ShareSDK.getPlatform(context, platformName).share(params);
    }
}
