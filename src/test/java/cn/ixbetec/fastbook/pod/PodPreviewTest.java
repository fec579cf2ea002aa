package cn.ixbetec.fastbook.pod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.ixbetec.common.a.FileUtils;
import cn.ixbetec.common.a.HashUtils;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.PodActivity;
import cn.ixbetec.fastbook.api.response.PodInfoResponse;
import cn.ixbetec.fastbook.events.EventBusPoster;

import com.google.gson.Gson;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job "Preview the book just made": the cached pod info is shown from local html, without print. */
@RunWith(RobolectricTestRunner.class)
public class PodPreviewTest {
    private static final String POD_INFO = "{status:1,bookId:'local1',bookType:0,width:540,height:720,"
            + "contentWidth:480,contentHeight:640,contentPaddingX:30,contentPaddingY:40,"
            + "coverList:[{bgColor:'#FFFFFF',content:'<p>cover</p>',zoom:1,coverType:1},"
            + "{bgColor:'',content:'<p>back</p>',zoom:1,coverType:1}],"
            + "pageList:[{bgColor:'FFEEDD',content:'<html><body><img src=\"/sdcard/DCIM/a.jpg\"></body></html>',coverType:0}]}";

    @Test
    public void previewWritesPagesToLocalHtmlWithoutPrintButton() throws Exception {
        EventBusPoster.getInstance().setPodInfo(new Gson().fromJson(POD_INFO, PodInfoResponse.class));
        ActivityController<PodActivity> controller = preview();
        PodActivity activity = controller.get();

        RecyclerViewPager pager = (RecyclerViewPager) activity.findViewById(R.id.recyclerPage);
        assertEquals(3, pager.getAdapter().getItemCount());
        String html = "<html><body><img src=\"file:////sdcard/DCIM/a.jpg\"></body></html>";
        File page = FileUtils.createPodPreviewFile(HashUtils.hash(html) + ".html");
        assertEquals(html, new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
        assertNull(activity.findViewById(R.id.tv_pod_apply_print));
        controller.destroy();
    }

    @Test
    public void previewWithoutPodInfoToastsAndCloses() {
        EventBusPoster.getInstance().setPodInfo(null);
        ActivityController<PodActivity> controller = preview();

        assertEquals("预览失败", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    /** Opened as CreateBookActivity.openPodPreview does. */
    private static ActivityController<PodActivity> preview() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PodActivity.startPreview(caller, "local1", 0, 1, 2);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(PodActivity.class, intent).setup();
    }
}
