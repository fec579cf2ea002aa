/*
 * Runs CropPicActivity on a generated 800x600 photo with a 1:1 ratio and a 150x150 output. One
 * test makes the first crop fail by putting a plain file where the photo folder should be, then
 * restores the folder and checks the crop that is written. The other test backs out and expects no
 * result.
 */
package cn.ixbetec.fastbook.cover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

import cn.ixbetec.common.a.FileUtils;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.CropPicActivity;
import cn.ixbetec.fastbook.api.models.db.PhotoModel;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Crop: a photo cropped at a ratio and size comes back as "crop_path"; cancel returns nothing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    private Intent cropIntent() throws Exception {
        PhotoModel photo = new PhotoModel();
        // The photo, the ratio and the output size go in as extras under photo_edit_obj, ratio_w
        // and ratio_h, and out_w and out_h.
        photo.setLocalPath(CoverTests.photo(800, 600).getAbsolutePath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropPicActivity.class);
        intent.putExtra("photo_edit_obj", photo);
        intent.putExtra("ratio_w", 1);
        intent.putExtra("ratio_h", 1);
        intent.putExtra("out_w", 150);
        intent.putExtra("out_h", 150);
        return intent;
    }

    /**
     * The qualifiers fix a 360x640 dp xhdpi screen for this test.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cropIsWrittenAndItsPathReturned() throws Exception {
        Activity activity = Robolectric.buildActivity(CropPicActivity.class, cropIntent()).setup().get();

        // the photo folder cannot take the crop: no result, the screen stays for another try
        File folder = FileUtils.createTempPhotoFile().getParentFile();
        // The folder that createTempPhotoFile uses is deleted and replaced by a plain file of the
        // same name, so the crop cannot be written there.
        FileUtils.deleteRecursively(folder);
        assertTrue(folder.createNewFile());
        activity.findViewById(R.id.btn_crop).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(activity.isFinishing());
        assertEquals("裁剪失败，请重试", ShadowToast.getTextOfLatestToast());
        // Deleting that file and creating the folder again lets the second click succeed on the
        // same screen.
        assertTrue(folder.delete() && folder.mkdirs());

        activity.findViewById(R.id.btn_crop).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File crop = new File(shadowOf(activity).getResultIntent().getStringExtra("crop_path"));
        assertTrue(crop.exists());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the size of the written JPEG is read into outWidth and
        // outHeight; the pixels are not decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(crop.getAbsolutePath(), options);
        assertEquals(options.outWidth, options.outHeight);
        // The crop must be square, at least the 150 asked for and below 300, so any size from 150
        // to 299 passes.
        assertTrue("crop " + options.outWidth, options.outWidth >= 150 && options.outWidth < 2 * 150);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelReturnsNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(CropPicActivity.class, cropIntent()).setup().get();

        // Backing out sets no result, so the code stays RESULT_CANCELED and there is no result
        // intent.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
