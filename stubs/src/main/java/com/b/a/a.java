/*
 * Stand-in for the analytics SDK's configuration entry point (an UMeng-style agent that the app's
 * build renamed to com.b.a.a; the original name cannot be recovered with certainty, so the
 * one-letter name the app calls is kept). Not served by any registry reachable here.
 */
package com.b.a;

import android.content.Context;

public class a {

    private static String appKey;

    /** Sets the application key the agent reports under (App.onCreate passes ""). */
    public static void a(Context context, String key) {
        appKey = key;
    }

    static String appKey() {
        return appKey;
    }
}
