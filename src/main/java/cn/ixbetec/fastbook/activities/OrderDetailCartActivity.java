/*
 * Shows one order's details and lets the user pay for it or cancel it. The order id and a starting
 * status come in through start(); onCreate inflates a header and a footer around the book list and
 * calls loadOrder. onOrderLoaded writes the result into those views and into orderResponse, which
 * later drives clickBtn, payment and cancellation. A successful payment event starts a Timer that
 * polls the order every two seconds and hands each result to ActivityHandler on the main thread,
 * which closes the screen once the polled status is 0. Pay-free and cancel requests both go
 * through operateOrder, with different codes.
 */
package cn.ixbetec.fastbook.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.common.a.DateFormatter;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.adapters.MyOrderConfirmAdapter;
import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.response.MyOrderBookItem;
import cn.ixbetec.fastbook.api.response.MyOrderConfirmListResponse;
import cn.ixbetec.fastbook.api.wrappers.IntWrapper;
import cn.ixbetec.fastbook.events.CloseOrderEvent;
import cn.ixbetec.fastbook.events.PayResultEvent;
import cn.ixbetec.fastbook.managers.interfaces.ActivityCallback;
import cn.ixbetec.fastbook.utils.CommonUtils;
import cn.ixbetec.fastbook.utils.alipay.AlipayTask;
import cn.ixbetec.fastbook.views.CountdownChronometer;
import cn.ixbetec.fastbook.views.TFDialog;
import cn.ixbetec.fastbook.views.TFStateView;
import cn.ixbetec.fastbook.views.dialog.PlainLoadingDialog;
import cn.ixbetec.fastbook.views.dialog.SelectPayWayDialog;
import cn.ixbetec.widget.stateview.StateConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @描述: 订单详情
 */

public class OrderDetailCartActivity extends BaseAppCompatActivity implements ActivityCallback {

    /**
     * Created anew on each load that returns books and null until then; loadOrder checks it to
     * decide whether to show the loading state.
     */
    private MyOrderConfirmAdapter adapter;
    /**
     * Header and footer are inflated once in onCreate and attached to every new adapter, so their
     * child views stay valid across reloads.
     */
    private View headerView;
    private View footerView;
    /**
     * Starts as the intent extra (99 when absent) and is overwritten by each successful payment
     * poll; clickBtn also accepts 9 here, and ActivityHandler finishes the screen when it becomes
     * 0.
     */
    int orderStatus;
    String orderId = "";
    /**
     * Written by each successful poll.
     */
    String summary = "";
    @Bind(R.id.stateView)
    TFStateView mStateView;
    @Bind(R.id.pull_refresh_list)
    RecyclerView mPullRefreshList;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Shared by the payment, pay-free, cancel and polling flows; each flow sets its own message
     * before showing it.
     */
    private PlainLoadingDialog progressDialog;

    private TextView orderStatusTv;
    private CountdownChronometer countDownTv;
    private LinearLayout expressOrderNoLl;
    private LinearLayout logisticsInfoLl;
    private LinearLayout orderDetailHeaderLl;
    private Button cancelButton;
    private Button actionButton;
    private TextView totalPriceTv;

    private TextView orderNoTv;
    private TextView applyDateTv;
    private TextView logisticsInfoTv;
    private TextView expressOrderNoTv;
    private TextView summaryTv;
    private TextView receiverNameTv;
    private TextView receiverPhoneTv;
    private TextView receiverAddressTv;


    private TextView couponTv;
    private TextView expressFeeTv;
    private TextView exchangePointTv;
    private TextView totalCountTv;


    /**
     * Null until the first successful load; clickBtn checks for null, while startPayment,
     * refreshStatusViews and onCancelConfirmed expect it to be set.
     */
    private MyOrderConfirmListResponse orderResponse = null;
    /**
     * Backing list handed to the adapter; it is cleared and refilled rather than replaced, and
     * joinBookNames reads it for the payment title.
     */
    private List<MyOrderBookItem> bookList = new ArrayList<>();


    /**
     * Both values travel as intent extras, which onCreate reads back.
     */
    public static void start(Context context, String orderId, int orderStatus) {
        Intent intent = new Intent(context, OrderDetailCartActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderStatus", orderStatus);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_cart);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = new PlainLoadingDialog(this);

        // Inflated against the list's parent for layout params but not attached, since the adapter
        // adds them as header and footer rows.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_cart_order_detail_head, (ViewGroup) mPullRefreshList.getParent(), false);
        footerView = LayoutInflater.from(this).inflate(R.layout.activity_cart_detail_foot, (ViewGroup) mPullRefreshList.getParent(), false);

        // Header and footer children are looked up once here, so later loads only change their
        // text and visibility.
        orderStatusTv = ButterKnife.findById(headerView, R.id.order_status_tv);
        countDownTv = ButterKnife.findById(headerView, R.id.count_down_tv);
        expressOrderNoLl = ButterKnife.findById(headerView, R.id.express_order_no_ll);
        logisticsInfoLl = ButterKnife.findById(headerView, R.id.logistics_info_ll);
        orderDetailHeaderLl = ButterKnife.findById(headerView, R.id.order_detail_header_ll);

        cancelButton = ButterKnife.findById(footerView, R.id.order_action_cancel_btn);
        actionButton = ButterKnife.findById(footerView, R.id.order_action_btn);
        totalPriceTv = ButterKnife.findById(footerView, R.id.order_total_price_tv);

        orderNoTv = ButterKnife.findById(headerView, R.id.order_no_tv);
        applyDateTv = ButterKnife.findById(headerView, R.id.order_apply_date_tv);
        expressOrderNoTv = ButterKnife.findById(headerView, R.id.express_order_no_tv);
        summaryTv = ButterKnife.findById(headerView, R.id.order_sumary_tv);
        logisticsInfoTv = ButterKnife.findById(headerView, R.id.logistics_info_tv);
        receiverNameTv = ButterKnife.findById(headerView, R.id.order_reciver_name_tv);
        receiverPhoneTv = ButterKnife.findById(headerView, R.id.receicer_phone_tv);
        receiverAddressTv = ButterKnife.findById(headerView, R.id.receiver_address_tv);

        totalCountTv = ButterKnife.findById(footerView, R.id.tv_total_count);
        exchangePointTv = ButterKnife.findById(footerView, R.id.tv_exchange_point);
        couponTv = ButterKnife.findById(footerView, R.id.tv_coupon);
        expressFeeTv = ButterKnife.findById(footerView, R.id.tv_express_fee);

        orderId = getIntent().getStringExtra("orderId");
        // 99 is the fallback when the caller passed no status.
        orderStatus = getIntent().getIntExtra("orderStatus", 99);
        // The retry action of the error state repeats the same load.
        mStateView.setOnRetryListener(() -> reload());
        loadOrder(orderId);
    }

    final void reload() {
        loadOrder(orderId);
    }

    private void loadOrder(String orderId) {
        // The full-screen loading state appears only when nothing is shown yet, so a reload over
        // an existing list keeps the list visible.
        if (adapter == null || adapter.getDataCount() == 0) {
            mStateView.loading();
        }
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where views may be touched; addSubscription ties it to the activity.
        addSubscription(apiService.getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onOrderLoaded(orderId, response), this::onLoadError));
    }

    /**
     * Any response ends the loading state, but only a successful one replaces orderResponse and
     * repaints. The id passed in is stored on the response, and the later pay and cancel calls use
     * it.
     */
    final void onOrderLoaded(String orderId, MyOrderConfirmListResponse myOrderListResponse) {
        mStateView.finish();
        if (myOrderListResponse.success()) {
            orderResponse = myOrderListResponse;
            this.orderResponse.setOrderId(orderId);

            // Visibility and colors are set from the new status before the texts are filled in.
            refreshStatusViews();
            totalPriceTv.setText(String.format(getString(R.string.total_price), orderResponse.getOrderPrice()));
            totalCountTv.setText(String.format(getString(R.string.total_price), orderResponse.getTotalPrice()));

            orderStatusTv.setText(CommonUtils.getOrderStatusText(myOrderListResponse.getOrderStatus()));
            orderNoTv.setText(myOrderListResponse.getOrderId());
            // Order time is in seconds; multiplying by the long 1000L gives milliseconds in long
            // arithmetic, e.g. 1,500,000,000 s becomes 1,500,000,000,000 ms, which would not fit
            // in an int.
            applyDateTv.setText(DateFormatter.formatTime("yyyy-MM-dd", myOrderListResponse.getOrderTime() * 1000L));
            logisticsInfoTv.setText(myOrderListResponse.getLastExpress());
            expressOrderNoTv.setText(myOrderListResponse.getExpressOrder());
            summaryTv.setText(myOrderListResponse.getSummary());
            receiverNameTv.setText(myOrderListResponse.getContacts());
            receiverPhoneTv.setText(myOrderListResponse.getContactsPhone());
            receiverAddressTv.setText(myOrderListResponse.getAddress());
            // Points are converted with a float division, e.g. 500 points at a rate of 100 show as
            // 5.0 in the price format.
            exchangePointTv.setText("" + getString(R.string.total_price,
                    (float) myOrderListResponse.getPointsExchanged() / myOrderListResponse.getExchangeRate()));
            couponTv.setText("" + getString(R.string.total_price, myOrderListResponse.getCoupon()));
            expressFeeTv.setText(getString(R.string.total_price, myOrderListResponse.getExpressPrice()));


            // For status 99 the countdown base is one week after the order time: an order time of
            // 1,000,000 s gives 604,800,000 + 1,000,000,000 = 1,604,800,000 ms.
            if (myOrderListResponse.getOrderStatus() == 99) {
                countDownTv.setBase(DateUtils.WEEK_IN_MILLIS + myOrderListResponse.getOrderTime() * 1000L);
                countDownTv.setCustomChronoFormat(getString(R.string.order_countdown_format));
                countDownTv.setFormat(getString(R.string.order_countdown_label));
                countDownTv.start();
            }
            List<MyOrderBookItem> itemList = myOrderListResponse.getBookList();
            // A fresh adapter and layout manager are installed only when the response carries
            // books; an empty or null list leaves the previous adapter and rows in place.
            if (itemList != null && itemList.size() > 0) {
                bookList.clear();
                bookList.addAll(itemList);

                adapter = new MyOrderConfirmAdapter(this, bookList);
                mPullRefreshList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                adapter.addHeader(headerView);
                adapter.addFooter(footerView);
                mPullRefreshList.setAdapter(adapter);
            }

            // With no books at all, the state view switches to the code -3 state with a no-data
            // title.
            if (bookList == null || bookList.size() == 0) {
                mStateView.setState(StateConfig.fromCode(-3));
                mStateView.setTitle(getResources().getString(R.string.no_list_data));
            }

        } else {
            // A server-side failure only shows its message; the data already on screen stays.
            Toast.makeText(this, myOrderListResponse.info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Network failures go to the state view, which offers the retry wired up in onCreate.
     */
    void onLoadError(Throwable throwable) {
        mStateView.showException(throwable);
    }

    //刷新界面状态
    public void refreshStatusViews() {
        //物流信息
        if (orderResponse.getOrderStatus() == 3 || orderResponse.getOrderStatus() == 5) {
            // Statuses 3 and 5 show the express number and logistics rows. Status 5 also greys the
            // status text and hides the action button with INVISIBLE, so the footer keeps its
            // layout; status 3 colors the status text. Views are only shown or restyled here and
            // never reset, so settings from an earlier load persist across reloads.
            expressOrderNoLl.setVisibility(View.VISIBLE);
            logisticsInfoLl.setVisibility(View.VISIBLE);
            if (orderResponse.getOrderStatus() == 5) {
                actionButton.setText(getString(R.string.show_order));
                orderStatusTv.setTextColor(getResources().getColor(R.color.text_color2));
                actionButton.setVisibility(View.INVISIBLE);
            }
            if (orderResponse.getOrderStatus() == 3) {
                orderStatusTv.setTextColor(getResources().getColor(R.color.text_color18));
            }
        }
        //状态99：显示支付、取消按钮和倒计时
        if (orderResponse.getOrderStatus() == 99) {
            // Status 99 shows both buttons, turns the action button into the red pay button and
            // reveals the countdown started in onOrderLoaded.
            actionButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);

            actionButton.setText(getString(R.string.payoff_at_once));
            actionButton.setBackgroundResource(R.drawable.selector_red_btn_bg);
            countDownTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles both footer buttons by view id.
     */
    public void clickBtn(View v) {
        switch (v.getId()) {
            case R.id.order_action_cancel_btn:
                showCancelDialog();
                break;
            case R.id.order_action_btn:
                // Payment starts when the loaded order has status 99, or when the orderStatus
                // field (from the intent or a poll) is 9; before the first load orderResponse is
                // null and nothing happens.
                if (orderResponse != null && (orderResponse.getOrderStatus() == 99 || orderStatus == 9)) {
                    startPayment();
                }
                if (orderResponse != null && orderResponse.getOrderStatus() == 5) {

                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择支付方式并发起支付
     */
    private void startPayment() {
        // The message is set before branching so both paths show it. A zero order price goes
        // straight to payFree without asking for a pay way.
        progressDialog.setMessage(R.string.begin_payoff);
        // 价格为0，直接非第三方支付
        if (orderResponse.getOrderPrice() == 0) {
            payFree();
        } else {
            // The dialog is built with 1 when the order's from value is 2, and with 0 otherwise.
            final SelectPayWayDialog payWayDialog = new SelectPayWayDialog(orderResponse.getFrom() == 2 ? 1 : 0);
            payWayDialog.setOnPayWayClickListener(new SelectPayWayDialog.OnPayWayClickListener() {
                @Override
                public void onPayWayClick(int type) {
                    // Any choice closes the picker and shows the progress dialog; only type 1
                    // starts an AlipayTask, with the order id, the joined book names and the order
                    // price.
                    payWayDialog.dismiss();
                    progressDialog.show();
                    switch (type) {

                        case 1:
                            if (orderResponse.getPointsExchanged() > 0) {
                                new AlipayTask(OrderDetailCartActivity.this, orderResponse.getOrderId(), joinBookNames(), orderResponse.getOrderPrice(), "").pay();

                            } else {
                                new AlipayTask(OrderDetailCartActivity.this, orderResponse.getOrderId(), joinBookNames(), orderResponse.getOrderPrice(), "").pay();
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onCancel() {
                    payWayDialog.dismiss();
                }
            });
            payWayDialog.show(getSupportFragmentManager(), "dialog");

        }
    }

    /**
     * Joins book names by appending a comma after each and cutting at the last comma: ["A", "B"]
     * gives "A,B," and then "A,B". With no books it returns "", and a single empty name gives ",",
     * whose length of 1 fails the check, so "" is returned.
     */
    private String joinBookNames() {
        String orderTitle = "";
        if (bookList == null || bookList.size() <= 0) {
            return orderTitle;
        }
        StringBuilder bookNames = new StringBuilder();
        for (MyOrderBookItem book : bookList) {
            bookNames.append(book.getBookName() + ",");
        }
        if (bookNames.length() > 1) {
            orderTitle = bookNames.substring(0, bookNames.lastIndexOf(","));
        }
        return orderTitle;
    }


    /**
     * 0元支付
     */
    private void payFree() {
        // Zero-price orders skip third-party payment and send operateOrder with code "0"; errors
        // share the cancel flow's handler.
        progressDialog.show();
        addSubscription(apiService.operateOrder(orderId, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPayResponse, this::onOperateOrderError));
    }

    /**
     * The server's message is shown on success and on failure alike. On success, message 1 makes
     * ActivityHandler close the screen, and an IntWrapper(3) is posted on EventBus.
     */
    void onPayResponse(BaseResponse resp) {
        progressDialog.dismiss();
        Toast.makeText(this, resp.info, Toast.LENGTH_SHORT).show();
        if (resp.success()) {
            handler.sendEmptyMessage(1);
            EventBus.getDefault().post(new IntWrapper(3));
        }
    }

    /**
     * 等待确认支付结果
     */
    private void waitPayResult() {
        // Polls every 2000 ms on the daemon Timer, starting at once; each tick fetches the order
        // detail, and a failed fetch is skipped. Polling stops only when ActivityHandler sees
        // status 0 or onDestroy cancels the timer. A cancelled java.util.Timer throws
        // IllegalStateException if given a new task.
        progressDialog.setMessage(getString(R.string.pay_result_confirm_begin));
        progressDialog.show();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                addSubscription(apiService.getOrderDetail(orderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(OrderDetailCartActivity.this::onStatusPolled, throwable -> {
                            // a failed poll is tried again at the next tick
                        }));
            }
        }, 0L, 2000L);
    }

    /**
     * Runs on the main thread; a successful poll stores the status and summary and sends message
     * 2, so ActivityHandler checks whether the payment is confirmed.
     */
    final void onStatusPolled(MyOrderConfirmListResponse orderStatusResponse) {
        if (orderStatusResponse.success()) {
            orderStatus = orderStatusResponse.getOrderStatus();
            summary = orderStatusResponse.getSummary();
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Daemon timer shared by every poll, so it never keeps the process alive; it is cancelled in
     * onDestroy or once payment is confirmed.
     */
    private Timer timer = new Timer(true);
    /**
     * Created during activity construction, so it uses that thread's looper and delivers messages
     * 1 and 2 to ActivityHandler.
     */
    Handler handler = new ActivityHandler(this);

    /**
     * Handles a payment outcome. The progress dialog is dismissed in every case; WX results with
     * code "-1" or "-2" show a failure or cancel message, and a successful event starts polling
     * the order until the server confirms it.
     */
    @Subscribe
    public void onEvent(PayResultEvent ev) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (ev.payType != null && ev.payType.equals(PayResultEvent.PayType.WX)) {
            if (ev.resultCode.equals("-1")) {
                Toast.makeText(this, getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
            } else if (ev.resultCode.equals("-2")) {
                Toast.makeText(this, getString(R.string.pay_cancel), Toast.LENGTH_SHORT).show();
            }
        }

        if (ev.isSuccess()) {
            Toast.makeText(this, getString(R.string.pay_success), Toast.LENGTH_SHORT).show();
            // 支付后等待确认支付结果
            waitPayResult();
        }
    }

    /**
     * Asks for confirmation first; the positive button cancels the order, and the negative one
     * only closes the dialog.
     */
    private void showCancelDialog() {
        TFDialog dialog = TFDialog.newInstance();
        dialog.setMessage(getString(R.string.order_cancel_confirm));
        dialog.setPositiveButton(getString(R.string.order_cancel_ok), v -> onCancelConfirmed(dialog, v));
        dialog.setNegativeButton(getString(R.string.order_cancel_no), v -> dismissDialog(dialog, v));
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Sends operateOrder with code "2" for the loaded order's id, so orderResponse must already be
     * set.
     */
    final void onCancelConfirmed(TFDialog dialog, View v) {
        dialog.dismiss();
        progressDialog.setMessage(getString(R.string.order_action_cancel_begin));
        progressDialog.show();
        //取消订单
        addSubscription(apiService.operateOrder(orderResponse.getOrderId(), "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCancelResult, this::onOperateOrderError));
    }

    /**
     * On success, a CloseOrderEvent with the order id and an IntWrapper(3) are posted before the
     * screen closes; otherwise the server's message is shown and the screen stays open.
     */
    void onCancelResult(BaseResponse baseResponse) {
        progressDialog.dismiss();
        if (baseResponse.success()) {
            EventBus.getDefault().post(new CloseOrderEvent(orderResponse.getOrderId()));
            EventBus.getDefault().post(new IntWrapper(3));
            finish();
        } else {
            Toast.makeText(this, baseResponse.info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared error path for pay-free and cancel requests: shows a network message, then closes the
     * progress dialog.
     */
    void onOperateOrderError(Throwable throwable) {
        Toast.makeText(this, getString(R.string.state_error_network), Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    /**
     * Static, so the lambda needs no activity reference; it only closes the dialog.
     */
    static void dismissDialog(TFDialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops any payment polling before the activity is torn down, so no poll outlives the
        // screen.
        timer.cancel();
        super.onDestroy();
    }


    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep a destroyed
     * activity alive; once the activity is collected, messages are ignored.
     */
    static class ActivityHandler extends Handler {
        private WeakReference<OrderDetailCartActivity> activityRef;

        public ActivityHandler(OrderDetailCartActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OrderDetailCartActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // 退出
                    case 1:
                        // Message 1 comes after a successful pay-free request: close the progress
                        // dialog, if any, and finish.
                        if (activity.progressDialog != null) {
                            activity.progressDialog.dismiss();
                        }
                        activity.finish();
                        break;
                    //支付结果确认后，退出
                    case 2:
                        // Message 2 comes from each poll; only a status of 0 stops the timer and
                        // closes the screen, and any other value leaves polling running.
                        if (activity.orderStatus == 0) {
                            activity.timer.cancel();
                            activity.progressDialog.dismiss();
                            activity.finish();
                        }
                    default:
                        break;
                }
            }
        }
    }


}
