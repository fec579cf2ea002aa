package cn.ixbetec.fastbook.pod;

import cn.ixbetec.fastbook.TestLooper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.PodActivity;

import java.net.URLDecoder;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** Shared steps of the pod tests: the viewer opened as the app opens it, what a page shows. */
final class PodTests {
    private PodTests() {
    }

    /** Opens the viewer the way MainActivity.clickBookCover does (destroy() it at the end). */
    static ActivityController<PodActivity> openBook(String bookId) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PodActivity.startSimple(caller, bookId, 0, 1);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(PodActivity.class, intent).setup();
    }

    /** What the viewer's page at this position loads into its WebView: its html, or a file's URL. */
    @SuppressWarnings("unchecked")
    static String page(RecyclerView pager, int position) throws Exception {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = pager.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(pager, 0);
        adapter.bindViewHolder(holder, position);
        ShadowWebView web = shadowOf((WebView) holder.itemView.findViewById(R.id.wv_pod));
        return web.getLastLoadData() != null ? URLDecoder.decode(web.getLastLoadData().data, "UTF-8") : web.getLastLoadedUrl();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        TestLooper.waitFor(condition);
    }
}
