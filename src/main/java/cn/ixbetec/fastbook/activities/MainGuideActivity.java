/*
 * Shows the static guide screen with register and login buttons, each opening its own screen. The
 * screen closes itself when a GuideFinishEvent arrives on the event bus, so the screen that
 * finishes the flow does not need a reference to it.
 */
package cn.ixbetec.fastbook.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.events.GuideFinishEvent;
import cn.ixbetec.fastbook.managers.interfaces.ActivityCallback;

import org.greenrobot.eventbus.Subscribe;

public class MainGuideActivity extends BaseAppCompatActivity implements ActivityCallback {

    @Bind(R.id.register)
    Button register;
    @Bind(R.id.login)
    Button login;

    public static void start(Context cxt) {
        cxt.startActivity(new Intent(cxt, MainGuideActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_guide);
        ButterKnife.bind(this);
    }

    /**
     * Both click handlers start their screen and leave the guide open behind it, until a
     * GuideFinishEvent closes it.
     */
    public void clickMainRegister(View v) {
        RegisterActivity.start(this);
    }

    public void clickMainLogin(View v) {
        LoginActivity.start(this);
    }

    @Subscribe
    public void onEvent(GuideFinishEvent event) {
        finish();
    }
}
