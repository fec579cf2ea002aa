/*
 * Stand-in for the Xiaomi MiPush SDK's com.xiaomi.mipush.sdk.MiPushClient facade (not served by
 * any registry reachable here). The real client hands these requests to the MiPush service, which
 * later answers the app's PushMessageReceiver; there is no push service here, so the stand-in only
 * keeps what the app asked for and never answers with a made-up registration id.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscibe-topic";
    public static final String COMMAND_SET_ACCEPT_TIME = "accept-time";

    private static String appId;
    private static String appKey;
    private static boolean registered;
    private static int localNotificationType = -1;
    private static final Set<String> aliases = new HashSet<>();

    public static synchronized void registerPush(Context context, String id, String key) {
        appId = id;
        appKey = key;
        registered = true;
    }

    public static synchronized void setAlias(Context context, String alias, String category) {
        if (alias != null) {
            aliases.add(alias);
        }
    }

    public static synchronized void setLocalNotificationType(Context context, int notifyType) {
        localNotificationType = notifyType;
    }

    public static synchronized void unregisterPush(Context context) {
        registered = false;
        appId = null;
        appKey = null;
        aliases.clear();
    }
}
