package cn.ixbetec.fastbook.shared;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.ixbetec.fastbook.utils.ptr.PtrAdapter;
import cn.ixbetec.fastbook.utils.ptr.TFPTRRecyclerViewHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TFPTRRecyclerViewHelperTest {

    private int loads;

    /** Scrolling to the last row loads the next page once per stopRefresh(), and only in mode BOTH. */
    @Test
    public void loadsMoreOncePerPageAtTheEnd() {
        Context activity = RuntimeEnvironment.getApplication();
        RecyclerView rv = new RecyclerView(activity);
        SwipeRefreshLayout srl = new SwipeRefreshLayout(activity);
        srl.addView(rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = new View(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        rv.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 100, 200);
        TFPTRRecyclerViewHelper helper = new TFPTRRecyclerViewHelper(activity, rv, srl)
                .setMode(TFPTRRecyclerViewHelper.Mode.BOTH)
                .setPtrAdapter(new PtrAdapter() {
                    @Override
                    public void onLoadMore(View view) {
                        loads++;
                    }
                });

        rv.scrollBy(0, 150);   // rows 1..3 visible: not the end yet
        assertEquals(0, loads);
        rv.scrollBy(0, 200);   // last row visible
        rv.scrollBy(0, 40);    // still at the end: no second load
        assertEquals(1, loads);

        helper.stopRefresh();
        helper.setMode(TFPTRRecyclerViewHelper.Mode.PULL_FORM_START);
        rv.scrollBy(0, -50);
        rv.scrollBy(0, 50);
        assertEquals(1, loads);
    }
}
