/*
 * Stand-in for ShareSDK 2.x (MobTech, not served by any registry reachable here): the QQ platform
 * (see cn.sharesdk.framework.Platform for what the stand-in does).
 */
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getDisplayName() {
        return "QQ";
    }
}
