package cn.ixbetec.common.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The key that names this installation of the app (App uses it as the push alias): made once,
 * then kept.
 */
public class AppKeyProvider {

    private final SharedPreferences prefs;

    public AppKeyProvider(Context context) {
        prefs = context.getSharedPreferences("app_key", Context.MODE_PRIVATE);
    }

    public String getAppKey() {
        String key = prefs.getString("app_key", null);
        if (key == null) {
            key = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("app_key", key).apply();
        }
        return key;
    }
}
