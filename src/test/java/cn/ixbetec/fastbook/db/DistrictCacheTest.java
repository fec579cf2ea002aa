/*
 * Starts MainActivity and polls the district table until rows appear. It checks that all 24 rows
 * arrived at the same time, then queries the rows by level, by parent id and by id.
 */
package cn.ixbetec.fastbook.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.ixbetec.fastbook.activities.MainActivity;
import cn.ixbetec.fastbook.api.models.db.DistrictModel;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen fills the district table from member/locationList in one transaction. */
@RunWith(RobolectricTestRunner.class)
public class DistrictCacheTest {

    @Test
    public void districtsAreSavedTogetherAndReadBack() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();

        long count = 0;
        // The loop runs up to 200 rounds of 50 ms, about 10 seconds. Each round runs the main
        // looper's pending work before counting, and the loop stops at the first count above zero.
        for (int i = 0; i < 200 && count == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            count = SQLite.select().from(DistrictModel.class).count();
        }
        // The first time any row is visible, all of them are: one transaction.
        assertEquals(24, count);

        // queryDicts returns the four top-level names, and queryDictsByParentId returns the
        // children of the given id, in the order asserted here.
        assertEquals("[北京市, 上海市, 浙江省, 广东省]", names(DistrictModel.queryDicts()));
        assertEquals("[广州市, 深圳市]", names(DistrictModel.queryDictsByParentId("440000")));
        assertEquals("[罗湖区, 福田区, 南山区]", names(DistrictModel.queryDictsByParentId("440300")));
        DistrictModel area = DistrictModel.query("440305");
        assertEquals("南山区", area.getLocationName());
        assertEquals("440300", area.getLocationPid());
        // An id that is not in the table gives null instead of throwing.
        assertNull(DistrictModel.query("999999"));
    }

    private static String names(List<DistrictModel> districts) {
        List<String> names = new ArrayList<>();
        for (DistrictModel d : districts) {
            names.add(d.getLocationName());
        }
        // List.toString joins the names as "[a, b]", the form the assertions compare against.
        return names.toString();
    }
}
