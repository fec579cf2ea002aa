/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more. loadOrders requests
 * one page of 20. onOrdersLoaded replaces the list for page 1 or appends later pages, and keeps
 * the last response so load-more knows the next page number. The state view shows loading while
 * the list is empty, the error of a failed request, or an empty-list screen. Tapping an order
 * opens its detail.
 */
package cn.ixbetec.fastbook.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.adapters.MyOrderAdapter;
import cn.ixbetec.fastbook.api.response.MyOrderItem;
import cn.ixbetec.fastbook.api.response.MyOrderListResponse;
import cn.ixbetec.fastbook.managers.interfaces.ActivityCallback;
import cn.ixbetec.fastbook.utils.ptr.PtrAdapter;
import cn.ixbetec.fastbook.utils.ptr.TFPTRRecyclerViewHelper;
import cn.ixbetec.fastbook.views.TFStateView;
import cn.ixbetec.fastbook.views.recyclerview.divider.DividerItemDecoration;
import cn.ixbetec.widget.stateview.StateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOrderActivity extends BaseAppCompatActivity implements ActivityCallback, StateView.OnRetryListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.pull_refresh_list)
    RecyclerView pullRefreshList;
    @Bind(R.id.ptr_layout)
    SwipeRefreshLayout ptrLayout;
    @Bind(R.id.stateView)
    TFStateView stateView;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyOrderActivity.class);
        context.startActivity(starter);
    }

    /**
     * The adapter is given this list, and onOrdersLoaded changes it in place before notifying the
     * adapter.
     */
    private List<MyOrderItem> orderItems = new ArrayList<>();
    /**
     * Holds the last successful page response; it stays null until the first success, which keeps
     * load-more from firing before then.
     */
    private MyOrderListResponse orderListResponse;
    private MyOrderAdapter adapter;
    private PtrAdapter refreshListener;
    private TFPTRRecyclerViewHelper refreshHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupRefresh();
        adapter = new MyOrderAdapter(this, orderItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullRefreshList.setLayoutManager(linearLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.color.bg7);
        decoration.setSize(getResources().getDimensionPixelOffset(R.dimen.view_space_normal));
        pullRefreshList.addItemDecoration(decoration);
        pullRefreshList.setAdapter(adapter);


        // The first page loads on open; the retry listener set next also reloads from page 1.
        loadOrders(1);
        stateView.setOnRetryListener(this::reload);
    }

    final void reload() {
        loadOrders(1);
    }

    private void setupRefresh() {
        refreshListener = new PtrAdapter() {

            @Override
            public void onRefresh(View v) {
                loadOrders(1);
            }

            @Override
            public void onLoadMore(View v) {
                // Load-more does nothing until a page has loaded; after that it asks for the next
                // page, so a current page of 2 loads page 3.
                if (null != orderListResponse) {
                    loadOrders(orderListResponse.getCurrentPage() + 1);
                }
            }

            @Override
            public void onPullDown(int rawYOffset) {
            }

            @Override
            public void onPullUp(int rawYOffset) {
            }
        };
        // BOTH enables pull from the top and loading at the bottom; onOrdersLoaded narrows this
        // once the last page arrives.
        refreshHelper = new TFPTRRecyclerViewHelper(this, pullRefreshList, ptrLayout).setMode(TFPTRRecyclerViewHelper.Mode.BOTH).setPtrAdapter(refreshListener);
    }

    private void loadOrders(int page) {
        // The full loading state appears only when there are no rows yet, so refreshes and
        // load-more keep the existing list in view.
        if (null == adapter || adapter.getDataCount() == 0) {
            stateView.loading();
        }
        // Page size and page number are sent as strings. The completion callback stops the refresh
        // indicator as well.
        addSubscription(apiService.queryOrderList("20", page + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onOrdersLoaded(page, response), this::onLoadError, refreshHelper::stopRefresh));
    }

    final void onOrdersLoaded(int page, MyOrderListResponse orderListResponse) {
        // The indicator and state view are cleared before the result is checked, so a failed
        // response leaves only a toast.
        refreshHelper.stopRefresh();

        stateView.finish();
        if (orderListResponse.success()) {
            this.orderListResponse = orderListResponse;
            // Page 1 replaces the list, so a pull-to-refresh drops rows from earlier pages; later
            // pages are appended.
            if (page == 1) orderItems.clear();
            List<MyOrderItem> dataList = this.orderListResponse.getDataList();
            if (null != dataList && dataList.size() > 0) {
                orderItems.addAll(dataList);
                adapter.setData(orderItems);
            }
            adapter.notifyDataSetChanged();
            // The empty state appears only when nothing has been loaded at all, not when a later
            // page comes back empty.
            if (null == orderItems || orderItems.size() == 0)
                showEmptyState();
            // On the last page only pull-from-start stays enabled, which stops further load-more
            // requests.
            refreshHelper.setMode(this.orderListResponse.isLastPage() ? TFPTRRecyclerViewHelper.Mode.PULL_FORM_START : TFPTRRecyclerViewHelper.Mode.BOTH);
        } else {
            showToast(orderListResponse.info);
        }
    }
    void onLoadError(Throwable throwable) {
        refreshHelper.stopRefresh();
        // orderItems is left unchanged; only the state view reports the error.
        stateView.showException(throwable);
    }

    public void clickItem(View view) {
        // Each row carries its order in the tag keyed by R.string.tag_obj; a view without that tag
        // is ignored.
        MyOrderItem orderItem = (MyOrderItem) view.getTag(R.string.tag_obj);
        if (null != orderItem) {
            OrderDetailCartActivity.start(this, orderItem.getOrderId(), orderItem.getOrderStatus());
        }
    }

    @Subscribe
    public void onEvent(Object object) {

    }

    @Override
    public void close() {
        finish();
    }

    private void showEmptyState() {
        stateView.setVisibility(View.VISIBLE);
        stateView.setImageResource(R.drawable.ic_order_no);
        // The three trailing newlines add blank lines below the empty-list title.
        String msg = getResources().getString(R.string.order_null) + "\n\n\n";
        stateView.setTitleTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        stateView.setTitle(msg);
        stateView.getTitleTextView().setGravity(Gravity.CENTER_HORIZONTAL);
        TextView tipButton = stateView.getRetryButton();
        // The retry button of the empty state closes the page
        stateView.setOnRetryListener(this);
        tipButton.setVisibility(View.VISIBLE);
        tipButton.setBackgroundResource(R.drawable.selector_blue_btn_bg_2);
        tipButton.setText("关闭");
        tipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Sets white text on the blue button background.
        tipButton.setTextColor(Color.rgb(255, 255, 255));
    }


}
