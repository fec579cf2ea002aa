/*
 * Sets up the process when it starts: DBFlow, the shared context holder, user preferences, and Mi
 * Push, and it keeps one foreground push handler. Push setup follows a user preference. When push
 * is on, the main process registers and sets an alias, and every process sets the local
 * notification type. When push is off, the app unregisters. getInstance returns the instance
 * assigned in onCreate.
 */
package cn.ixbetec.fastbook;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import cn.ixbetec.common.a.AppKeyProvider;
import cn.ixbetec.common.a.AppContextHolder;
import cn.ixbetec.fastbook.push.MiPushMessageReceive;
import cn.ixbetec.fastbook.utils.UserPrefs;

import com.b.a.a;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class App extends Application {

    // volatile 强制线程从共享内存中读取instance变量的值,而不是基于缓存的值
    private volatile static App instance = null;
    private static MiPushMessageReceive.ForegroundHandler pushHandler = null;

    public static App getInstance() {
        if (instance == null) {
            synchronized (App.class) {
                if (instance == null) {
                    instance = new App();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, because initPushSdk below passes instance to MiPushClient.
        instance = this;
        FlowConfig config = new FlowConfig.Builder(this).build();
        FlowManager.init(config);
        // Must precede any use of AppContextHolder-based helpers such as the FileUtils cache and
        // download getters.
        AppContextHolder.setContext(this);
        // Runs before initPushSdk, which reads UserPrefs.isPushOpen.
        UserPrefs.init(this, "cn.ixbetec.fastbook_remember");
        a.a(this, "");
        initPushSdk();
        // The static field keeps one handler per process, even if onCreate were called again.
        if(pushHandler == null) {
            pushHandler = new MiPushMessageReceive.ForegroundHandler(getApplicationContext());
        }
    }

    private void initPushSdk() {
        if (UserPrefs.isPushOpen()) {
            // Application.onCreate runs in every process of the app, so registration and the alias
            // are limited to the main process.
            if (isMainProcess()) {//判断是不是主进程  建议注册在主进程运行
                MiPushClient.registerPush(this, "", "");
                MiPushClient.setAlias(this, new AppKeyProvider(this).getAppKey(), null);
            }
            MiPushClient.setLocalNotificationType(instance, 3);
        } else {
            MiPushClient.unregisterPush(instance);
        }
    }

    //判断是不是主进程名
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) this.getSystemService(Context
                .ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am
                .getRunningAppProcesses();
        String mainProcessName = this.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // The main process is the one whose process name equals the package name; matching on
            // pid picks this process's entry.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static MiPushMessageReceive.ForegroundHandler getPushHandler() {
        return pushHandler;
    }

}
