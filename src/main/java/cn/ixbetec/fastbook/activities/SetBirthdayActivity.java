/*
 * Lets the user pick a baby's birthday and passes it as a start time in milliseconds to the photo
 * selection screen. Tapping the date view lazily creates a calendar at today's midnight and opens
 * a date picker seeded from it. The picker's callback writes the chosen date into that same
 * calendar and shows it as year-month-day. The confirm menu item then checks that the calendar
 * exists and is not after the current time before launching the next screen.
 */
package cn.ixbetec.fastbook.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * 宝宝生日
 *
 */
public class SetBirthdayActivity extends BaseAppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar tbToolbar;
    @Bind(R.id.tvBirthday)
    TextView mTvBirthday;
    /**
     * Stays null until the date view is first tapped; the confirm action relies on that null to
     * detect that no birthday was chosen.
     */
    private Calendar birthdayCalendar;

    public static void start(Context context) {
        Intent intent = new Intent(context, SetBirthdayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_birthday);
        ButterKnife.bind(this);
        // 设置ActionBar
        setSupportActionBar(tbToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm,menu);
        return true;
    }

    /**
     * Only the confirm item is handled here; every other item, including the toolbar's up button,
     * goes to the superclass. Because the time of day was zeroed, choosing today gives midnight,
     * which is not after now, so today is accepted while tomorrow is rejected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_confirm) {
            if(birthdayCalendar != null) {

                Log.i("--------->","--------->birthdayCalendar:"+birthdayCalendar.getTimeInMillis());

                if(birthdayCalendar.getTimeInMillis() > System.currentTimeMillis()){
                    Toast.makeText(this,"宝宝生日不能大于当前时间",Toast.LENGTH_SHORT).show();
                }else {
                    SelectPhotoActivity.launchWithStartTime(this, birthdayCalendar.getTimeInMillis());
                }
            }else {
                Toast.makeText(this,"请先设置宝宝生日",Toast.LENGTH_SHORT).show();
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Zeroing hour, minute, second and millisecond makes the stored value the start of a day, and
     * later picks only change the date fields, so that time of day is kept.
     */
    public void clickBirthday(View view) {
        if (birthdayCalendar == null) {
            birthdayCalendar = Calendar.getInstance(Locale.getDefault());
            birthdayCalendar.set(Calendar.HOUR_OF_DAY, 0);
            birthdayCalendar.set(Calendar.MINUTE,0);
            birthdayCalendar.set(Calendar.SECOND,0);
            birthdayCalendar.set(Calendar.MILLISECOND,0);
            birthdayCalendar.set(Calendar.MILLISECOND,0);
        }
        DatePickerDialog dialog = new DatePickerDialog(this, this::updateBirthday,
                birthdayCalendar.get(Calendar.YEAR),
                birthdayCalendar.get(Calendar.MONTH), birthdayCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Callbacks that arrive while the picker view is not shown are ignored. DatePicker months are
     * zero-based, so the display adds one: picking March 5, 2016 stores month 2 and shows
     * "2016-03-05".
     */
    final void updateBirthday(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (view.isShown()) {
            birthdayCalendar.set(year, monthOfYear, dayOfMonth);
            mTvBirthday.setText(String.format("%d-%02d-%02d", birthdayCalendar.get(Calendar.YEAR),
                    birthdayCalendar.get(Calendar.MONTH) + 1, birthdayCalendar.get(Calendar.DAY_OF_MONTH)));
        }
    }

}
