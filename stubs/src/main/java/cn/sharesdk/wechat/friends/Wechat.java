/*
 * Stand-in for ShareSDK 2.x (MobTech, not served by any registry reachable here): the Wechat platform
 * (see cn.sharesdk.framework.Platform for what the stand-in does).
 */
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getDisplayName() {
        return "微信";
    }
}
