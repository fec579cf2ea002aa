package cn.ixbetec.fastbook.activities.base;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.utils.ptr.PtrAdapter;
import cn.ixbetec.fastbook.utils.ptr.TFPTRRecyclerViewHelper;

/**
 * Base screen with a toolbar, a RecyclerView inside a SwipeRefreshLayout, and a floating button
 * that starts hidden. onCreate inflates and binds the layout, and subclasses later call initHelper
 * to attach a TFPTRRecyclerViewHelper to the bound views.
 */
public class BaseRecyclerViewActivity extends BaseAppCompatActivity {

    @Bind(R.id.toolbar)
    protected Toolbar       toolbar      ;
    @Bind(R.id.rv_content)
    protected RecyclerView  rvContent    ;
    @Bind(R.id.srl_refresh_layout)
    protected SwipeRefreshLayout  srlRefreshLayout    ;

    @Bind(R.id.fb_something)
    protected FloatingActionButton fbSomething ;

    protected PtrAdapter ptrAdapter = null;
    protected TFPTRRecyclerViewHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, or the required views are not
        // found.
        setContentView(R.layout.activity_base_recycler_view);
        ButterKnife.bind(this);

        // Runs after bind, because toolbar is null until then.
        setSupportActionBar(toolbar);

        // Hidden by default, so a subclass must make it visible itself.
        fbSomething.setVisibility(View.GONE);
    }

    protected void initHelper(){
        // Reads ptrAdapter at this moment, so a subclass sets it first, and must call this only
        // after onCreate has bound rvContent and srlRefreshLayout.
        helper = new TFPTRRecyclerViewHelper(this,rvContent,srlRefreshLayout)
                .setMode(TFPTRRecyclerViewHelper.Mode.BOTH)
                .setPtrAdapter(ptrAdapter);
    }


}
