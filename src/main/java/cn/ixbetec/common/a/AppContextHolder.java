/*
 * Holds one process-wide Context in a static field; getContext returns null until setContext has
 * been called.
 */
package cn.ixbetec.common.a;

import android.content.Context;

public class AppContextHolder {

    private static Context context;

    public static void setContext(Context ctx){
        context = ctx;
    }

    public static Context getContext(){
        return context;
    }
}
