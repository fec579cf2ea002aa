/*
 * Stand-in for ShareSDK 2.x (MobTech, not served by any registry reachable here): the SinaWeibo platform
 * (see cn.sharesdk.framework.Platform for what the stand-in does).
 */
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getDisplayName() {
        return "微博";
    }
}
