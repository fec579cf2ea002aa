package cn.ixbetec.fastbook.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;

/**
 * Tells the user that the server refused the account (forbidden) or its posting (no-speak), with
 * the server's message. Callable from any thread.
 */
public class ForbiddenResponseHandler {

    public static void handle(BaseResponse response, Context context) {
        final Context app = context.getApplicationContext();
        final String text = !TextUtils.isEmpty(response.info) ? response.info
                : response.noSpeak() ? "您已被禁言" : "账号已被禁用";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
