/*
 * Lets the user switch push notifications on or off, together with sound and vibration, and keeps
 * each choice in UserPrefs. Each check box's tag doubles as its preference key, so the reads in
 * onCreate and the writes in clickPushSetting use the same key. onCreate sets the tags and
 * restores the three states, with true as the default. It then runs clickPushSetting on the master
 * box to apply its visibility rule.
 */
package cn.ixbetec.fastbook.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.utils.UserPrefs;

public class PushSettingActivity extends BaseAppCompatActivity {

    @Bind(R.id.cbAll)
    CheckBox mCbAll;
    @Bind(R.id.rlVoice)
    RelativeLayout mRlVoice;
    @Bind(R.id.cbVoice)
    CheckBox mCbVoice;
    @Bind(R.id.rlVibrate)
    RelativeLayout mRlVibrate;
    @Bind(R.id.cbVibrate)
    CheckBox mCbVibrate;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    public static void start(Context context) {
        Intent intent = new Intent(context, PushSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_setting);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The tags must be set before the reads below and before any click, because
        // clickPushSetting casts the tag to String to use it as the key.
        mCbAll.setTag("PUSH_OPEN");
        mCbVoice.setTag("push_setting_voice_tag");
        mCbVibrate.setTag("push_setting_vibrate_tag");
        mCbAll.setChecked(UserPrefs.getBoolean((String) mCbAll.getTag(),true));
        mCbVoice.setChecked(UserPrefs.getBoolean((String) mCbVoice.getTag(),true));
        mCbVibrate.setChecked(UserPrefs.getBoolean((String) mCbVibrate.getTag(),true));

        // Applies the stored master state to the two sub-rows, and also writes that state back
        // unchanged.
        clickPushSetting(mCbAll);
    }

    /**
     * Saves the clicked box's state under its tag key. For the master box, unchecking hides the
     * sound and vibration rows but leaves their stored values as they are. Any view that is not a
     * CheckBox fails the cast.
     */
    public void clickPushSetting(View view) {
        CheckBox btn = (CheckBox) view;
        boolean isChecked = btn.isChecked();
        UserPrefs.putBoolean((String) btn.getTag(), isChecked);
        switch (view.getId()) {
            case  R.id.cbAll:
                mRlVoice.setVisibility(isChecked?View.VISIBLE : View.GONE);
                mRlVibrate.setVisibility(isChecked?View.VISIBLE : View.GONE);
                break;
        }
    }
}
