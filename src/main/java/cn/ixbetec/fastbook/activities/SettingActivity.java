/*
 * Settings screen whose click handlers open the modify and push-setting screens, clear cached
 * files in the background, or log out. Logging out clears the stored uid and restarts the task at
 * the login screen.
 */
package cn.ixbetec.fastbook.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.common.a.FileUtils;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.utils.UserPrefs;

import rx.schedulers.Schedulers;

/**
 * 设置
 *
 */
public class SettingActivity extends BaseAppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void clickModify(View view) {
        ModifyActivity.start(this);
    }

    public void clickMessage(View view) {
        PushSettingActivity.start(SettingActivity.this);
    }

    /**
     * The deletion runs on a new thread, and the base activity tracks its subscription. The toast
     * appears at once, before the files are necessarily gone.
     */
    public void clickCache(View view) {
        //清理缓存
        addSubscription(Schedulers.newThread().createWorker().schedule(SettingActivity::clearCache));
        Toast.makeText(SettingActivity.this, "缓存已经清除", Toast.LENGTH_SHORT).show();
    }

    /**
     * Directories are deleted one after another. A NullPointerException from any step is printed
     * and skips the remaining directories, while other exceptions are not caught here.
     */
    static void clearCache() {
        try {
            FileUtils.deleteRecursively(FileUtils.getExternalCacheDir());
            FileUtils.deleteRecursively(FileUtils.getDownloadDir());
            FileUtils.deleteRecursively(FileUtils.getInternalCacheDir());
            FileUtils.deleteRecursively(FileUtils.getPicturesDir());

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty uid is what SplashActivity treats as signed out. Clearing the task and starting a
     * new one leaves the login screen as the only activity.
     */
    public void clickOut(View view) {
        finish();
        UserPrefs.setUid("");

        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
