/*
 * Stand-in for the analytics SDK's session agent (an UMeng MobclickAgent-style class that the
 * app's build renamed to com.b.a.b; the one-letter names the app calls are kept). The real agent
 * reports page sessions to its service; this stand-in only keeps the session state locally.
 */
package com.b.a;

import android.content.Context;

public class b {

    private static String resumedPage;
    private static long resumedAt;

    /** onResume(Context): a page session starts. */
    public static void b(Context context) {
        resumedPage = context.getClass().getName();
        resumedAt = System.currentTimeMillis();
    }

    /** onPause(Context): the page session ends. */
    public static void a(Context context) {
        if (context.getClass().getName().equals(resumedPage)) {
            resumedPage = null;
            resumedAt = 0;
        }
    }
}
