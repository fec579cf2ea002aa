/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk.framework; MobTech, not served by any registry reachable
 * here): PlatformActionListener, the result of an authorize/showUser/share action.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
