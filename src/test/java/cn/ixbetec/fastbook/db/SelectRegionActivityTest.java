/*
 * Seeds six districts, starts SelectRegionActivity as a caller would, and drives its list by row
 * text. Each click goes down a level, the home menu item goes up a level, and choosing an area
 * finishes with the path of names. Each read of the list first runs the main looper and lays out
 * the RecyclerView before reading its rows.
 */
package cn.ixbetec.fastbook.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.SelectRegionActivity;
import cn.ixbetec.fastbook.api.models.db.AppDatabase;
import cn.ixbetec.fastbook.api.models.db.DistrictModel;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The region picker drills province -> city -> area and returns the names it passed. */
@RunWith(RobolectricTestRunner.class)
public class SelectRegionActivityTest {
    /**
     * Gson reads this lenient JSON with bare keys and single quotes. A pid of 0 marks the two
     * provinces, 440000 marks the two cities and 440300 marks the two areas.
     */
    private static final String DISTRICTS = "["
            + "{locationId:'330000',locationName:'浙江省',locationPid:'0'},"
            + "{locationId:'440000',locationName:'广东省',locationPid:'0'},"
            + "{locationId:'440100',locationName:'广州市',locationPid:'440000'},"
            + "{locationId:'440300',locationName:'深圳市',locationPid:'440000'},"
            + "{locationId:'440303',locationName:'罗湖区',locationPid:'440300'},"
            + "{locationId:'440305',locationName:'南山区',locationPid:'440300'}]";

    @Test
    public void picksProvinceCityAreaAndGoesUpWithHome() {
        DistrictModel[] districts = new Gson().fromJson(DISTRICTS, DistrictModel[].class);
        // The six rows are saved in one database transaction before the picker starts.
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(w -> {
            for (DistrictModel d : districts) {
                d.save(w);
            }
        });
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectRegionActivity.launchForResult(caller, 7);
        // The picker is built from the intent the caller started, so it receives whatever
        // launchForResult put into it.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        SelectRegionActivity activity = Robolectric.buildActivity(SelectRegionActivity.class, started).setup().get();

        assertEquals("[浙江省, 广东省]", rows(activity).toString());
        click(activity, "广东省");
        assertEquals("[广州市, 深圳市]", rows(activity).toString());
        // Home goes up one level, from the cities back to the provinces.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals("[浙江省, 广东省]", rows(activity).toString());

        click(activity, "广东省");
        click(activity, "深圳市");
        assertEquals("[罗湖区, 南山区]", rows(activity).toString());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals("[广州市, 深圳市]", rows(activity).toString());
        click(activity, "深圳市");
        click(activity, "南山区");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result joins the chosen province, city and area, with a space before each name.
        assertEquals(" 广东省 深圳市 南山区", shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    private static RecyclerView list(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv_content);
        // Measuring and laying out at a fixed 480x800 makes the RecyclerView bind its rows, so
        // they exist as child views that can be read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private static List<String> rows(Activity activity) {
        RecyclerView rv = list(activity);
        List<String> names = new ArrayList<>();
        // Only rows attached as children are read, in the order they are displayed.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView row = (TextView) rv.getChildAt(i).findViewById(R.id.tv_region);
            names.add(row.getText().toString());
        }
        return names;
    }

    private static void click(Activity activity, String name) {
        RecyclerView rv = list(activity);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView row = (TextView) rv.getChildAt(i).findViewById(R.id.tv_region);
            // contentEquals compares the row's CharSequence text with the name directly.
            if (name.contentEquals(row.getText())) {
                row.performClick();
                return;
            }
        }
        // If the row is missing, the failure lists the names currently shown, which tells which
        // level the list is on.
        throw new AssertionError("no row " + name + " in " + rows(activity));
    }
}
