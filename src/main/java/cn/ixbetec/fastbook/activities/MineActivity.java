/*
 * Shows the signed-in user's profile page. After the layout is bound, it sets up the toolbar with
 * an up button and fills the avatar and nickname from UserPrefs. Each click handler and the
 * handled menu item opens another screen. An EventBus event carrying an ImageUrlHolder makes the
 * page read the profile from UserPrefs again.
 */
package cn.ixbetec.fastbook.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.api.wrappers.ImageUrlHolder;
import cn.ixbetec.fastbook.managers.interfaces.ActivityCallback;
import cn.ixbetec.fastbook.utils.UserPrefs;
import cn.ixbetec.fastbook.utils.glide.CircleTransform;
import cn.ixbetec.fastbook.views.drawable.ImagePlaceholders;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.Subscribe;

public class MineActivity extends BaseAppCompatActivity implements ActivityCallback {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.nick_name)
    TextView nickName;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        // Binding must happen before the toolbar is used below, since the field is null until
        // then.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        loadUserInfo();
    }

    /**
     * Public methods taking a View match the signature of layout click handlers; each one only
     * launches the next screen.
     */
    public void clickOrder(View view) {
        MyOrderActivity.start(this);
    }

    public void clickHeader(View view) {
        EditMineActivity.start(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the confirm item is handled: it opens settings, then still falls through to the
        // superclass handler, whose result is returned.
        switch (item.getItemId()) {
            case R.id.action_confirm:
                SettingActivity.start(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void clickAbout(View view) {
        // Both pages open in WebViewActivity with a fixed URL and title, and the last argument is
        // false.
        WebViewActivity.start(this, "http://www.app.example/policy.htm", "使用协议", false);
    }

    public void clickProgram(View view) {
        WebViewActivity.start(this, "http://www.app.example/app.html", "下载应用", false);
    }

    private void loadUserInfo() {
        // While the avatar loads, a placeholder built from the username is shown; the loaded image
        // is then center-cropped and clipped to a circle.
        Glide.with(this).load(UserPrefs.getAvatar()).centerCrop().placeholder(ImagePlaceholders.create(UserPrefs.getUsername())).transform(new CircleTransform(this)).into(ivHeader);
        nickName.setText(UserPrefs.getUsername());
    }

    @Subscribe
    public void onEvent(ImageUrlHolder urlHolder) {
        loadUserInfo();
    }

}
