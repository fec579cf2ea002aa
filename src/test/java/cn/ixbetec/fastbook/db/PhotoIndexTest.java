/*
 * Builds PhotoModel rows from a one-row cursor through DBFlow's model adapter and saves four of
 * them. It then checks the count, day and bucket queries, updates one row, and confirms that the
 * table still holds four rows.
 */
package cn.ixbetec.fastbook.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import cn.ixbetec.fastbook.api.models.db.PhotoModel;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rows of the phone's photo index: saved, found by their columns, updated and counted. */
@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {

    private static PhotoModel photo(String id, String bucket, String day, long taken) {
        // loadFromCursor reads the model's fields from these column names; the rows differ only in
        // id, bucket, day and date taken.
        MatrixCursor c = new MatrixCursor(new String[]{"photo_id", "bucket_id", "bucket_display_name",
                "local_path", "width", "height", "latitude", "date_taken", "string_date", "need_upload"});
        c.addRow(new Object[]{id, bucket, "Camera", "/sdcard/DCIM/" + id + ".jpg", 4000, 3000, 31.25, taken, day, 1});
        c.moveToFirst();
        PhotoModel model = new PhotoModel();
        FlowManager.getModelAdapter(PhotoModel.class).loadFromCursor(c, model);
        return model;
    }

    @Test
    public void photoRowsAreSavedQueriedUpdatedAndCounted() {
        // Three photos are in bucket cam, two of them on 2016.06.01, and one is in wx on that day.
        // That gives 3 in cam, 2 for cam on that day, 3 on that day overall, 2 buckets and 2 days.
        photo("1", "cam", "2016.06.01", 1000L).save();
        photo("2", "cam", "2016.06.01", 3000L).save();
        photo("3", "cam", "2016.06.02", 5000L).save();
        photo("4", "wx", "2016.06.01", 2000L).save();

        assertEquals(3, PhotoModel.getCountFrom("cam"));
        List<PhotoModel> day = PhotoModel.getAllFrom("cam", "2016.06.01");
        assertEquals(2, day.size());
        // Of the two cam photos on 2016.06.01, the one taken at 3000 comes first, ahead of the one
        // taken at 1000.
        PhotoModel newest = day.get(0);
        assertEquals(3000L, newest.getDateTaken());
        assertEquals("/sdcard/DCIM/2.jpg", newest.getLocalPath());
        assertEquals(4000, newest.getWidth());
        assertEquals(31.25, newest.getLatitude(), 0);
        assertEquals(3, PhotoModel.getAllFrom("2016.06.01").size());
        assertEquals(2, PhotoModel.getAllBuckets().toList().toBlocking().single().size());
        assertEquals(2, PhotoModel.getAllDateString(null).toList().toBlocking().single().size());

        newest.setThumbPath("/cache/2_thumb.jpg");
        newest.setWidth(800);
        newest.update();
        newest.save();
        PhotoModel reread = PhotoModel.getAllFrom("cam", "2016.06.01").get(0);
        assertEquals("/cache/2_thumb.jpg", reread.getThumbPath());
        assertEquals(800, reread.getWidth());
        assertTrue(reread.equals(newest));
        // Four rows after the update and save show that both calls wrote to photo 2's row instead
        // of adding a new one.
        assertEquals(4, SQLite.select().from(PhotoModel.class).count());
    }
}
