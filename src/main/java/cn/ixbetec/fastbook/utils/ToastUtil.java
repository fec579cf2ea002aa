/*
 * Shows a short toast with the application context from App.getInstance().
 */
package cn.ixbetec.fastbook.utils;

import android.widget.Toast;

import cn.ixbetec.fastbook.App;

public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
