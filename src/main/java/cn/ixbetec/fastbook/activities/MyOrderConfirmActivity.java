/*
 * Runs the order-confirmation screen: it loads an order by id, lists its books under an address
 * header with a footer of delivery, points and coupon controls, recomputes the amount due after
 * every change, submits the order and drives payment. All pricing goes through updateTotal, which
 * takes one coupon discount by a fixed priority, refreshes the points cap and adds the chosen
 * delivery fee. Rx callbacks write shared fields such as dispatchFee, pointsDeduction and the
 * chosen coupons, while address changes and pay results arrive as EventBus events. After payment a
 * timer polls the order and a Handler leaves for the success page.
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
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.common.a.DensityUtils;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.adapters.MyOrderConfirmAdapter;
import cn.ixbetec.fastbook.adapters.OrderDispatchAdapter;
import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.db.DistrictModel;
import cn.ixbetec.fastbook.api.models.objs.AddressItem;
import cn.ixbetec.fastbook.api.models.objs.CouponItem;
import cn.ixbetec.fastbook.api.models.objs.PrintFullSiteCouponObj;
import cn.ixbetec.fastbook.api.models.objs.PrintParamObj;
import cn.ixbetec.fastbook.api.response.CouponCheckResponse;
import cn.ixbetec.fastbook.api.response.CouponListResponse;
import cn.ixbetec.fastbook.api.response.LessResponse;
import cn.ixbetec.fastbook.api.response.MyOrderBookItem;
import cn.ixbetec.fastbook.api.response.MyOrderConfirmListResponse;
import cn.ixbetec.fastbook.api.response.PrintDispatchListResponse;
import cn.ixbetec.fastbook.api.response.PrintParamResponse;
import cn.ixbetec.fastbook.api.wrappers.AddressItemHolder;
import cn.ixbetec.fastbook.api.wrappers.IntWrapper;
import cn.ixbetec.fastbook.api.wrappers.TextHolder;
import cn.ixbetec.fastbook.events.CloseOrderEvent;
import cn.ixbetec.fastbook.events.PayResultEvent;
import cn.ixbetec.fastbook.managers.interfaces.ActivityCallback;
import cn.ixbetec.fastbook.utils.alipay.AlipayTask;
import cn.ixbetec.fastbook.utils.rx.RxSchedulers;
import cn.ixbetec.fastbook.views.TFStateView;
import cn.ixbetec.fastbook.views.dialog.PlainLoadingDialog;
import cn.ixbetec.fastbook.views.dialog.SelectPayWayDialog;
import cn.ixbetec.fastbook.views.recyclerview.divider.DividerItemDecoration;
import cn.ixbetec.widget.stateview.StateConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;

public class MyOrderConfirmActivity extends BaseAppCompatActivity implements ActivityCallback {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.stateView)
    TFStateView mStateView;
    @Bind(R.id.pull_refresh_list)
    RecyclerView mPullRefreshList;
    /**
     * Created anew on each successful load; while it holds rows, a reload keeps the current list
     * on screen instead of showing the loading state.
     */
    private MyOrderConfirmAdapter orderAdapter;
    private OrderDispatchAdapter dispatchAdapter;
    /**
     * Delivery options last received from the server, kept so the PV-code pickup option can be
     * added to or dropped from them without another request.
     */
    private PrintParamResponse dispatchParam;
    private RelativeLayout addAddressLayout;
    private RelativeLayout addressInfoLayout;
    private TextView recipientText;
    private TextView recipientPhoneText;
    private TextView recipientAddressText;
    private LinearLayout dispatchSelectLayout;
    private RecyclerView dispatchRecycler;
    private TextView promotionInfoText;
    private EditText pointsEditText;
    private CheckBox usePointsCheckBox;
    private LinearLayout pointsPolicyLayout;
    private TextView pointsPolicyText;
    private TextView pointsReplaceText;
    private CheckBox useCouponCheckBox;
    private LinearLayout couponPolicyLayout;
    private CheckBox couponCodesCheckBox;
    private LinearLayout couponCodesPolicyLayout;
    private CheckBox serviceAgreeCheckBox;
    private Button submitButton;
    private View headerView;
    private View footerView;
    private Spinner couponSpinner;
    private EditText couponCodesEditText;
    private TextView couponCodesText;
    private TextView orderAmountText;
    /**
     * Points owned, points per currency unit, and the cap computed by updatePoints; a deduction is
     * points divided by exchangeRate, so 300 points at rate 100 take 3.0 off.
     */
    private int totalPoints;
    private int exchangeRate;
    private int maxUsablePoints;
    /**
     * Typed coupon codes are sent for checking only from this length on, and every further edit at
     * or past it sends another check.
     */
    private int minCouponCodeLength = 8;
    /**
     * Coupon from the last successful code check; cleared by a rejected check or a request error.
     */
    private CouponItem couponCodeItem;
    /**
     * One list instance shared with the adapter; loads clear and refill it rather than replace it.
     */
    private List<MyOrderBookItem> bookItems = new ArrayList<>();
    private PlainLoadingDialog loadingDialog;
    private TextView fullSiteCouponText;
    private TextView fullSiteCouponMoneyText;
    private PrintFullSiteCouponObj fullSiteCoupon;
    /**
     * Set true when showFullSiteCoupon displays a positive-value coupon and false whenever a
     * manual coupon option is switched on; while true, the full-site coupon wins in
     * getCouponDiscount and the three getCoupon lookups.
     */
    private boolean fullSiteCouponApplied;
    /**
     * Read from the intent in onCreate and sent with every order, delivery, coupon-free payment,
     * submit and polling request.
     */
    String orderId = "";
    /**
     * Empty means no address chosen; fetchDispatchPrices does nothing until it is set.
     */
    private String addressId = "";
    private CouponItem selectedCoupon;
    /**
     * Amount due including delivery; because the goods part is clamped at zero before the fee is
     * added, it never drops below dispatchFee, and startPayment treats exactly zero as a free
     * order.
     */
    private float payPrice;
    /**
     * Fee of the selected delivery option, parsed from the text after the first comma of its show
     * string, e.g. 12.0 from a show string ending in ",12".
     */
    private float dispatchFee;
    /**
     * Points may cover at most this share of the price left after coupons; updatePoints applies
     * it.
     */
    private float pointsRatio = 0.5f;// 积分抵扣比例
    private float orderPrice;
    /**
     * Currency value of the points in the field, written by PointsTextWatcher and read by
     * updateTotal only while usePoints is set.
     */
    private float pointsDeduction = 0.0f;
    private boolean usePoints = false;
    /**
     * Value of the "original" intent extra, passed on to the pay-way dialog.
     */
    private int originType = 0;
    /**
     * orderStatus and orderSummary are filled from each polling response and forwarded to the
     * success page.
     */
    int orderStatus;
    String orderSummary = "";
    /**
     * Position in the delivery list used for the fee and for the submitted dispatch value;
     * applyDispatch resets it to 0.
     */
    private int selectedDispatchIndex;
    private TextView pvCodeDescText;
    private TextView pvCodeCancelText;
    private ImageView pvArrowImage;
    private LinearLayout pointsLayout;
    private LinearLayout couponsLayout;
    private LinearLayout couponCodesLayout;
    private RelativeLayout pvCodeLayout;
    private RelativeLayout fullSiteCouponLayout;
    /**
     * Coupon returned by PVCodeActivity; while set, points and both coupon options are switched
     * off and it supplies the discount when neither coupon box is checked.
     */
    private CouponItem pvCodeCoupon;
    /**
     * Daemon timer for result polling; cancelled when a poll sees status 0 and in onDestroy.
     */
    private Timer timer = new Timer(true);
    /**
     * Static guard read by start: set when a launch is requested and cleared in onDestroy, so
     * start calls in between are ignored.
     */
    public static boolean launched = false;

    /**
     * 启动方法
     */
    public static void start(Context context, String orderId) {
        if (launched) return;
        Intent intent = new Intent(context, MyOrderConfirmActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
        launched = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_confirm);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 获取传参
        originType = getIntent().getIntExtra("original", 0);
        Log.i("-------->", "orderId:" + orderId);
        orderId = getIntent().getStringExtra("orderId");
        loadingDialog = new PlainLoadingDialog(this);

        // Views must exist before loadOrder, because the result handler writes into header and
        // footer views; a retry from the state view repeats the same load.
        initViews();
        mStateView.setOnRetryListener(() -> reloadOrder());
        loadOrder(orderId);
    }


    /**
     * 初始化视图
     */
    private void initViews() {
        // Header and footer are inflated against the list's parent for layout params but not
        // attached; onOrderLoaded hands them to the adapter through addHeader and addFooter.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_my_order_confirm_header, (ViewGroup) mPullRefreshList.getParent(), false);
        addAddressLayout = ButterKnife.findById(headerView, R.id.book_delivery_address_add_rl);
        addressInfoLayout = ButterKnife.findById(headerView, R.id.book_delivery_address_info_rl);
        recipientText = ButterKnife.findById(headerView, R.id.book_recevier_tv);
        recipientPhoneText = ButterKnife.findById(headerView, R.id.book_receiver_phone_tv);
        recipientAddressText = ButterKnife.findById(headerView, R.id.book_receiver_address_tv);

        footerView = LayoutInflater.from(this).inflate(R.layout.layout_my_order_confirm_footer, (ViewGroup) mPullRefreshList.getParent(), false);

        pvCodeLayout = ButterKnife.findById(footerView, R.id.rl_pv_code);
        pvCodeDescText = ButterKnife.findById(footerView, R.id.tv_pv_code_desc);
        pvCodeCancelText = ButterKnife.findById(footerView, R.id.tv_pv_code_cancel);
        pvArrowImage = ButterKnife.findById(footerView, R.id.ivArrow);

        pointsLayout = ButterKnife.findById(footerView, R.id.ll_use_point_root);
        couponsLayout = ButterKnife.findById(footerView, R.id.ll_use_coupons_root);
        couponCodesLayout = ButterKnife.findById(footerView, R.id.ll_use_coupon_codes_root);

        // Delivery options scroll horizontally, with a size_12 gap between items.
        dispatchRecycler = ButterKnife.findById(footerView, R.id.rv_dispatch);
        dispatchAdapter = new OrderDispatchAdapter(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 0);
        dividerItemDecoration.setSize(getResources().getDimensionPixelOffset(R.dimen.size_12));
        dispatchRecycler.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dispatchRecycler.setLayoutManager(linearLayoutManager);
        dispatchRecycler.setAdapter(dispatchAdapter);

        dispatchSelectLayout = ButterKnife.findById(footerView, R.id.ll_dispatch_select);
        fullSiteCouponLayout = ButterKnife.findById(footerView, R.id.rl_full_site_coupon);
        fullSiteCouponText = ButterKnife.findById(footerView, R.id.tv_full_site_coupon);
        fullSiteCouponMoneyText = ButterKnife.findById(footerView, R.id.tv_full_site_coupon_money);

        usePointsCheckBox = ButterKnife.findById(footerView, R.id.cb_use_point);
        pointsPolicyLayout = ButterKnife.findById(footerView, R.id.ll_use_points_policy);
        pointsEditText = ButterKnife.findById(footerView, R.id.et_exchange_points);
        pointsReplaceText = ButterKnife.findById(footerView, R.id.tv_points_replace);
        pointsPolicyText = ButterKnife.findById(footerView, R.id.tv_use_point_policy);

        serviceAgreeCheckBox = ButterKnife.findById(footerView, R.id.cb_agree_service);
        orderAmountText = ButterKnife.findById(footerView, R.id.tv_order_amount);
        promotionInfoText = ButterKnife.findById(footerView, R.id.tv_promotion_info);
        submitButton = ButterKnife.findById(footerView, R.id.btn_submit_order);


        useCouponCheckBox = ButterKnife.findById(footerView, R.id.cb_use_coupons);
        couponPolicyLayout = ButterKnife.findById(footerView, R.id.ll_use_coupons_policy);
        couponSpinner = ButterKnife.findById(footerView, R.id.spinner_use_coupon);

        couponCodesCheckBox = ButterKnife.findById(footerView, R.id.cb_use_coupon_codes);
        couponCodesPolicyLayout = ButterKnife.findById(footerView, R.id.ll_use_coupon_codes_policy);
        couponCodesEditText = ButterKnife.findById(footerView, R.id.et_use_coupon_codes);
        couponCodesText = ButterKnife.findById(footerView, R.id.tv_use_coupon_codes);

    }

    /**
     * Retry entry point for the state view; reuses the stored orderId.
     */
    final void reloadOrder() {

        loadOrder(orderId);
    }

    private void loadOrder(String orderId) {
        if (orderAdapter == null || orderAdapter.getDataCount() == 0) {// 若已存在数据则只显示切换,否则显示动画
            mStateView.loading();
        }
        // The detail response goes to onOrderLoaded, and a failure goes to the state view's
        // exception display; the subscription is registered through addSubscription.
        addSubscription(apiService
                .getOrderDetail(orderId)
                .compose(RxSchedulers.applySchedulers())

                .subscribe(data -> onOrderLoaded(data), throwable -> onOrderLoadError(throwable)));
    }

    /**
     * 加载订单数据
     */
    private void onOrderLoaded(MyOrderConfirmListResponse data) {
        // The loading state ends before success is checked, so a response with success false
        // leaves the previous content and shows no error.
        mStateView.finish();
        if (data.success()) {
            bindOrderInfo(data);
            List<MyOrderBookItem> list = data.getBookList();
            // A non-empty book list replaces the shared list contents and gets a new adapter with
            // header and footer; an empty or missing list leaves earlier rows in place.
            if (list != null && list.size() > 0) {
                bookItems.clear();
                bookItems.addAll(list);
                orderAdapter = new MyOrderConfirmAdapter(this, bookItems);
                // Setting a new layout manager and adapter on each load rebuilds the whole
                // vertical list from bookItems.
                mPullRefreshList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                orderAdapter.addHeader(headerView);
                orderAdapter.addFooter(footerView);
                mPullRefreshList.setAdapter(orderAdapter);
            }
            // Reached with an empty list only when no load has ever filled bookItems, since an
            // empty response keeps earlier books.
            if (bookItems == null || bookItems.size() == 0) {
                mStateView.setState(StateConfig.fromCode(-3));
                mStateView.setTitle(getResources().getString(R.string.no_list_data));
            }
        }
    }

    /**
     * 错误处理
     */
    final void onOrderLoadError(Throwable throwable) {
        mStateView.showException(throwable);
    }

    /**
     * 装载订单信息
     */
    void bindOrderInfo(MyOrderConfirmListResponse data) {
        // 满减券
        fullSiteCoupon = data.getFullSiteCoupon();
        // The full-site coupon state is set first so the updateTotal call at the end sees whether
        // it applies.
        showFullSiteCoupon(fullSiteCoupon);
        // 快递信息
        dispatchParam = data.getDispatchObject();
        // The default fee is the number after the first comma of the first option's show string,
        // e.g. "x,8" gives 8.0; with no options the previous fee stays.
        if (dispatchParam.getValueList() != null && dispatchParam.getValueList().size() > 0) {
            dispatchFee = Float.parseFloat(dispatchParam.getValueList().get(0).getShow().split(",")[1]);
        }
        // 收货地址
        addressId = data.getAddressId() == 0 ? "" : data.getAddressId() + "";
        // The address block and delivery choices show only when both address text and a non-zero
        // address id came back; otherwise the add-address prompt shows, which clickBtn uses to
        // block submission.
        if (!TextUtils.isEmpty(data.getAddress()) && !TextUtils.isEmpty(addressId)) {
            addAddressLayout.setVisibility(View.GONE);
            addressInfoLayout.setVisibility(View.VISIBLE);
            dispatchSelectLayout.setVisibility(View.VISIBLE);
            recipientAddressText.setText(data.getAddress());
            recipientPhoneText.setText(data.getContactsPhone());
            recipientText.setText(data.getContacts());
            dispatchAdapter.setListData(data.getDispatchObject().getValueList());
            dispatchAdapter.setSelectedIndex(selectedDispatchIndex);
        } else {
            addAddressLayout.setVisibility(View.VISIBLE);
            addressInfoLayout.setVisibility(View.GONE);
            dispatchSelectLayout.setVisibility(View.GONE);
            recipientPhoneText.setText(data.getContactsPhone());
            recipientAddressText.setText(data.getAddress());
            recipientText.setText(data.getContacts());
        }


        // 积分和价格
        totalPoints = data.getPoints();
        exchangeRate = data.getExchangeRate();
        orderPrice = data.getOrderPrice();
        // The promotion line appears only for an order that has a promotion with a positive fee.
        if (data.hasPromotion() && data.getPromotionFee() > 0) {
            promotionInfoText.setText(String.format(getString(R.string.cart_promotion_fee), "", data.getPromotionFee()));
            promotionInfoText.setVisibility(View.VISIBLE);
        } else
            promotionInfoText.setVisibility(View.GONE);
        // Listeners are attached only after a successful load, so nothing recomputes the total
        // before prices exist.
        pointsEditText.addTextChangedListener(new PointsTextWatcher());

        // 事件监听
        usePointsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onPointsToggled(buttonView, isChecked));
        useCouponCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCouponToggled(buttonView, isChecked));
        couponCodesCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCouponCodesToggled(buttonView, isChecked));
        // Once the typed code has minCouponCodeLength characters, each change sends it to
        // checkCouponCode; shorter text leaves the last check result in place.
        couponCodesEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= minCouponCodeLength) {
                    checkCouponCode(couponCodesEditText.getText().toString());
                }
            }
        });
        // Computes the first displayed total from the loaded price, the default delivery fee and
        // the full-site coupon.
        updateTotal();
    }

    /**
     * 积分使用
     */
    final void onPointsToggled(CompoundButton buttonView, boolean isChecked) {

        // The flag must be set before updateTotal, which writes the capped points into the field;
        // the field's watcher then sets pointsDeduction only while usePoints is true.
        usePoints = isChecked;
        if (isChecked) {
            pointsPolicyLayout.setVisibility(View.VISIBLE);
        } else {
            pointsPolicyLayout.setVisibility(View.GONE);
        }
        updateTotal();
    }

    final void onCouponToggled(CompoundButton buttonView, boolean isChecked) {
        // Switching the list coupon on first switches the code coupon off, whose listener reshows
        // the full-site coupon; showFullSiteCouponDesc runs after that, so the full-site coupon
        // ends up withdrawn. The list is fetched only while no coupon has been picked.
        if (isChecked) {
            couponPolicyLayout.setVisibility(View.VISIBLE);
            couponCodesCheckBox.setChecked(false);
            if (selectedCoupon == null) {
                loadCouponList();
            }
            showFullSiteCouponDesc(fullSiteCoupon == null ? null : fullSiteCoupon.getDisableDesc(false));
        } else {
            couponPolicyLayout.setVisibility(View.GONE);
            // Turning the option off reapplies the full-site coupon when its value is positive.
            showFullSiteCoupon(fullSiteCoupon);
        }
        updateTotal();
    }

    void onCouponCodesToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            couponCodesPolicyLayout.setVisibility(View.VISIBLE);
            useCouponCheckBox.setChecked(false);
            // Putting the previously validated code back in the field re-runs the length check and
            // so sends it to the server again.
            if (couponCodeItem != null) {
                couponCodesEditText.setText(couponCodeItem.getCouponCode());
            }
            showFullSiteCouponDesc(fullSiteCoupon == null ? null : fullSiteCoupon.getDisableDesc(true));
        } else {
            couponCodesPolicyLayout.setVisibility(View.GONE);
            showFullSiteCoupon(fullSiteCoupon);
        }
        updateTotal();
    }

    /**
     * A missing coupon or a getCoupon value of 0 hides the row; a positive value shows the
     * description and amount and applies the coupon; otherwise only the discount text shows and
     * nothing is applied.
     */
    private void showFullSiteCoupon(PrintFullSiteCouponObj coupon) {
        if (coupon == null || coupon.getCoupon() == 0) {
            fullSiteCouponApplied = false;
            fullSiteCouponLayout.setVisibility(View.GONE);
            return;
        }
        // The discount note goes on a second line only when it is non-empty.
        if (coupon.getCouponValue() > 0) {
            fullSiteCouponApplied = true;
            fullSiteCouponText.setText(TextUtils.isEmpty(coupon.getDiscountDesc()) ?
                    coupon.getCouponDesc() :
                    coupon.getCouponDesc() + "\n" + coupon.getDiscountDesc());
            fullSiteCouponMoneyText.setText(String.format(getString(R.string.full_site_coupon), coupon.getCouponValue()));
            fullSiteCouponMoneyText.setVisibility(View.VISIBLE);
            fullSiteCouponLayout.setVisibility(View.VISIBLE);
        } else {
            fullSiteCouponApplied = false;
            fullSiteCouponText.setText(TextUtils.isEmpty(coupon.getDiscountDesc()) ? "" : coupon.getDiscountDesc());
            fullSiteCouponMoneyText.setVisibility(View.GONE);
            fullSiteCouponLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always withdraws the full-site coupon from pricing; a positive-value coupon stays visible
     * showing the given reason without the amount, and no coupon hides the row.
     */
    private void showFullSiteCouponDesc(String disableDesc) {
        fullSiteCouponApplied = false;
        if (fullSiteCoupon != null) {
            if (fullSiteCoupon.getCouponValue() > 0) {
                fullSiteCouponText.setText(disableDesc);
                fullSiteCouponMoneyText.setVisibility(View.GONE);
                fullSiteCouponLayout.setVisibility(View.VISIBLE);
            }
        } else {
            fullSiteCouponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Filters the given list in place to coupons usable at orderPrice, so list index k matches
     * spinner position k+1 behind one leading non-coupon entry.
     */
    private void setupCouponSpinner(final List<CouponItem> list) {
        final List<String> textList = new ArrayList<>();
        if (list == null || list.size() == 0) {
            textList.add("您没有印书券啦");
        } else {
            textList.add("不选择印书券");
            // remove(i--) keeps the loop on the element that slid into slot i: with A usable, B
            // not and C usable, the labels become the leading entry, A, C, and the list becomes A,
            // C.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).canDiscount(orderPrice)) {
                    textList.add(list.get(i).getDiscountString());
                } else {
                    list.remove(i--);
                }
            }
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                R.layout.item_spinner_checked_text_print_coupon,
                textList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Each dropdown row is inflated fresh with no parent and given its position's
                // label; convertView is not reused.
                View view = LayoutInflater.from(MyOrderConfirmActivity.this).inflate(R.layout.item_spinner_dropdown_print_coupon, null);
                ((TextView) view).setText(textList.get(position));
                return view;
            }
        };
        arrayAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown_print_coupon);
        couponSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the leading entry and clears the choice; position 2 with the list
                // A, C picks C. The size check covers a null or emptied list.
                if (i <= 0) {
                    selectedCoupon = null;
                } else {
                    selectedCoupon = list != null && list.size() > i - 1 ? list.get(i - 1) : null;
                }
                updateTotal();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Eight or more entries cap the dropdown height at 256dp.
        if (textList.size() >= 8) {
            // 选项过多时限制下拉框高度
            int dropDownHeight = DensityUtils.dpToPx(getResources(), 256.0F);
            setSpinnerHeight(dropDownHeight, couponSpinner);
        }
        couponSpinner.setAdapter(arrayAdapter);
    }

    /**
     * Reaches Spinner's private mPopup field by reflection and sets its height, treating the popup
     * as a ListPopupWindow as in dropdown mode; the caught reflection exceptions are printed and
     * the height stays unchanged.
     */
    private void setSpinnerHeight(int height, Spinner spinner) {
        try {
            Field mPopup = Spinner.class.getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            ListPopupWindow mListPopupWindow = (ListPopupWindow) mPopup.get(spinner);
            mListPopupWindow.setHeight(height);


        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the points field within the cap and, while points are on, recomputes the deduction and
     * total straight from the field text.
     */
    class PointsTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString())) {
                // The label first shows the typed points converted at exchangeRate, e.g. 2500 at
                // rate 100 gives 25.0.
                float points = Float.parseFloat(s.toString());
                pointsReplaceText.setText(String.format(getString(R.string.points_exchanged), points / exchangeRate));
                // Over the cap, the label shows the cap's value and the field is rewritten to the
                // smaller of cap and owned points; that setText runs this watcher again with the
                // clamped value.
                if (points > maxUsablePoints) {
                    pointsReplaceText.setText(String.format(getString(R.string.points_exchanged), maxUsablePoints / (float) exchangeRate));
                    if (maxUsablePoints > totalPoints)
                        pointsEditText.setText(String.valueOf(totalPoints));
                    else
                        pointsEditText.setText(String.valueOf(maxUsablePoints));
                }

                // With points off, the label still updates but pointsDeduction and the total stay
                // as they were.
                if (usePoints) {

                    // Reads the field rather than s, since the clamp above may just have replaced
                    // the field's text.
                    pointsDeduction = Float.parseFloat(pointsEditText.getText().toString()) / exchangeRate;

                    float couponDiscount = getCouponDiscount(orderPrice);
                    payPrice = orderPrice - couponDiscount - pointsDeduction;
                    // The goods part is clamped at zero before delivery is added: a price of 10
                    // with 15 off from coupon and points plus 8 delivery gives 8.
                    payPrice = (payPrice > 0 ? payPrice : 0) + dispatchFee;
                    orderAmountText.setText(String.format(getString(R.string.total_price), payPrice));
                }

            } else {
                // An empty field means no points: the deduction drops to 0 and the total is
                // recomputed whether or not points are switched on.
                pointsReplaceText.setText(String.format(getString(R.string.points_exchanged), 0d));
                pointsDeduction = 0;

                float couponDiscount = getCouponDiscount(orderPrice);
                payPrice = orderPrice - couponDiscount - pointsDeduction;

                payPrice = (payPrice > 0 ? payPrice : 0) + dispatchFee;
                orderAmountText.setText(String.format(getString(R.string.total_price), payPrice));
            }
            // Moves the cursor to the end so rewritten text keeps it after the last digit.
            Selection.setSelection(s, s.length());
        }
    }

    /**
     * Click handler shared by header and footer views, chosen by view id.
     */
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.ll_dispatch:
                // Delivery items carry their position and fee as view tags; the fee replaces
                // dispatchFee before the total is recomputed.
                int index = (Integer) view.getTag(R.string.tag_index);
                selectedDispatchIndex = index;
                dispatchFee = (Float) view.getTag(R.string.tag_ex);
                highlightDispatch(selectedDispatchIndex);
                updateTotal();
                dispatchAdapter.setSelectedIndex(selectedDispatchIndex);
                break;
            case R.id.accept_service_tv:
                String url = "http://m.bookprint.example/app/APP-Help/html/payNeedKnow.html";
                WebViewActivity.start(this, url, getString(R.string.terms_of_service), false);

                break;

            case R.id.btn_submit_order:
                // A visible add-address prompt stands for no address; submission also needs the
                // service agreement box ticked.
                if (addAddressLayout.getVisibility() == View.VISIBLE) {
                    Toast.makeText(this, getString(R.string.please_add_delivery_address), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!serviceAgreeCheckBox.isChecked()) {
                    Toast.makeText(this, getString(R.string.please_read_service), Toast.LENGTH_SHORT).show();
                    return;
                }

                // 提交订单
                submitOrder();

                break;

            // Both address rows open the address picker with the current id; the choice comes back
            // as an AddressItemHolder event.
            case R.id.book_delivery_address_add_rl:
                SelectAddressActivity.start(this, addressId);
                break;
            case R.id.book_delivery_address_info_rl:
                SelectAddressActivity.start(this, addressId);
                break;


        }
    }

    /**
     * Compares the index with each child's position among the layout manager's current children,
     * giving the match the blue border and selected state and every other child the grey border.
     */
    private void highlightDispatch(int selectedDispatchIndex) {
        for (int i = 0; i < dispatchRecycler.getLayoutManager().getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) dispatchRecycler.getLayoutManager().getChildAt(i);
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                if (i == selectedDispatchIndex) {
                    linearLayout.setBackgroundResource(R.drawable.shape_blue_dash_border_bg);
                    linearLayout.getChildAt(j).setSelected(true);
                } else {
                    linearLayout.setBackgroundResource(R.drawable.shape_grey_dash_border_bg);
                    linearLayout.getChildAt(j).setSelected(false);
                }
            }
        }
    }

    /**
     * Caps usable points at half the post-coupon price in points and never above the points owned:
     * price 80 at rate 100 gives round(80*100*0.5)=4000, cut to 3000 if only 3000 are owned. A
     * negative price counts as 0.
     */
    private void updatePoints(float payPrice) {

        payPrice = payPrice > 0 ? payPrice : 0;
        // 最多可使用积分 = 付款价格 * 0.5 *exchange;
        maxUsablePoints = Math.round(payPrice * exchangeRate * pointsRatio);
        maxUsablePoints = maxUsablePoints > totalPoints ? totalPoints : maxUsablePoints;

        // 积分策略
        if (totalPoints >= maxUsablePoints) {
            pointsPolicyText.setText(String.format(getString(R.string.my_points_use_policy), (float) totalPoints, (float) maxUsablePoints));
            // Writing the cap into the field fires PointsTextWatcher, which with points on
            // refreshes pointsDeduction before updateTotal uses it.
            pointsEditText.setText(String.valueOf(maxUsablePoints));
            pointsReplaceText.setText(String.format(getString(R.string.points_exchanged), maxUsablePoints / (float) exchangeRate));
        } else {
            pointsPolicyText.setText(String.format(getString(R.string.my_points_use_policy), (float) totalPoints, (float) totalPoints));
            pointsEditText.setText(String.valueOf(totalPoints));
            pointsReplaceText.setText(String.format(getString(R.string.points_exchanged), totalPoints / (float) exchangeRate));
        }
    }

    /**
     * 获取快递列表
     */
    private void fetchDispatchPrices() {
        if (TextUtils.isEmpty(addressId) || bookItems == null) return;

        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.show();
        // Asks for delivery options priced for this order and address; the response goes to
        // onDispatchLoaded, and an error only closes the loading dialog.
        addSubscription(apiService
                .getDispatchList(orderId, addressId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(data -> onDispatchLoaded(data), throwable -> onDispatchError(throwable)));

    }

    void onDispatchLoaded(PrintDispatchListResponse data) {
        loadingDialog.dismiss();
        if (data.success()) {
            // Replaces the stored options and rebuilds the list, keeping the pickup entry first
            // while a PV-code coupon is applied.
            dispatchParam = data.getProperty("dispatch");
            applyDispatch(pvCodeCoupon != null, dispatchParam);
            updateTotal();
        }
    }

    void onDispatchError(Throwable throwable) {
        loadingDialog.dismiss();

    }

    /**
     * Shows the options with the current selection and reads that option's fee from the number
     * after the first comma of its show string; null changes nothing.
     */
    private void applyDispatchParam(PrintParamResponse data) {
        if (data != null) {
            dispatchAdapter.setListData(data.getValueList());
            dispatchAdapter.setSelectedIndex(selectedDispatchIndex);
            dispatchFee = Float.parseFloat(data.getValueList().get(selectedDispatchIndex).getShow().split(",")[1]);

        }
    }


    /**
     * getCouponId, getCouponPersonType and getCouponType check coupons in the same order as
     * getCouponDiscount, so the submitted coupon is the one that priced the total; with none
     * active each returns an empty string.
     */
    private String getCouponId() {
        String couponId = "";
        if (fullSiteCouponApplied && fullSiteCoupon != null) {
            couponId = fullSiteCoupon.getCoupon() + "";
        } else if (selectedCoupon != null && useCouponCheckBox.isChecked()) {
            couponId = selectedCoupon.getId() + "";
        } else if (couponCodeItem != null && couponCodesCheckBox.isChecked()) {
            couponId = couponCodeItem.getId() + "";
        } else if (pvCodeCoupon != null && !useCouponCheckBox.isChecked() && !couponCodesCheckBox.isChecked()) {
            couponId = pvCodeCoupon.getId() + "";
        }
        return couponId;
    }

    private String getCouponPersonType() {
        String type = "";
        if (fullSiteCouponApplied && fullSiteCoupon != null) {
            type = fullSiteCoupon.getPersonType() + "";
        } else if (selectedCoupon != null && useCouponCheckBox.isChecked()) {
            type = selectedCoupon.getPersonType() + "";
        } else if (couponCodeItem != null && couponCodesCheckBox.isChecked()) {
            type = couponCodeItem.getPersonType() + "";
        } else if (pvCodeCoupon != null && !useCouponCheckBox.isChecked() && !couponCodesCheckBox.isChecked()) {
            type = pvCodeCoupon.getPersonType() + "";
        }
        return type;
    }

    private String getCouponType() {
        String type = "";
        if (fullSiteCouponApplied && fullSiteCoupon != null) {
            type = fullSiteCoupon.getCouponType() + "";
        } else if (selectedCoupon != null && useCouponCheckBox.isChecked()) {
            type = selectedCoupon.getCouponType() + "";
        } else if (couponCodeItem != null && couponCodesCheckBox.isChecked()) {
            type = couponCodeItem.getCouponType() + "";
        } else if (pvCodeCoupon != null && !useCouponCheckBox.isChecked() && !couponCodesCheckBox.isChecked()) {
            type = pvCodeCoupon.getCouponType() + "";
        }
        return type;
    }

    /**
     * Returns one discount, not a sum: the full-site value when applied, else the listed coupon if
     * its box is checked, else the typed-code coupon if its box is checked, else the PV-code
     * coupon when neither box is checked, else 0. Only the full-site amount ignores the given
     * price.
     */
    private float getCouponDiscount(float payPrice) {
        float couponDiscount = 0;
        if (fullSiteCouponApplied && fullSiteCoupon != null) {
            couponDiscount = fullSiteCoupon.getCouponValue();
        } else if (selectedCoupon != null && useCouponCheckBox.isChecked()) {
            couponDiscount = selectedCoupon.getDiscountFloat(payPrice);
        } else if (couponCodeItem != null && couponCodesCheckBox.isChecked()) {
            couponDiscount = couponCodeItem.getDiscountFloat(payPrice);
        } else if (pvCodeCoupon != null && !useCouponCheckBox.isChecked() && !couponCodesCheckBox.isChecked()) {
            couponDiscount = pvCodeCoupon.getDiscountFloat(payPrice);
        }
        return couponDiscount;
    }

    /**
     * 更新总价
     */
    private void updateTotal() {
        // The points cap is recalculated first because writing it into the field refreshes
        // pointsDeduction; then price minus coupon minus points (when on) is clamped at zero and
        // delivery added, e.g. 100 - 20 - 30 + 10 = 60.
        float couponDiscount = getCouponDiscount(orderPrice);

        updatePoints(orderPrice - couponDiscount);
        if (usePoints) {
            payPrice = orderPrice - couponDiscount - pointsDeduction;
        } else {
            payPrice = orderPrice - couponDiscount;
        }
        payPrice = (payPrice > 0 ? payPrice : 0) + dispatchFee;
        orderAmountText.setText(String.format(getString(R.string.total_price), payPrice));


    }

    public void clickScanner(View view) {

    }

    public void clickFullSiteCoupon(View view) {

    }

    /**
     * Opens PV-code entry with request code 1001; onActivityResult applies the returned coupon.
     */
    public void clickPVCode(View view) {
        PVCodeActivity.start(this, 1001);
    }

    /**
     * Dropping the PV-code coupon re-enables the other options, restores the plain delivery list
     * and recomputes.
     */
    public void clickCancelPVCode(View view) {
        pvCodeCoupon = null;
        setPvCodeApplied(false);
        updateTotal();
    }

    /**
     * Unchecks points and both coupon boxes in either case, which runs their listeners and
     * updateTotal calls, and enables those options only when no PV-code coupon is applied; the
     * delivery list is then rebuilt for the new state.
     */
    private void setPvCodeApplied(boolean applied) {

        pvArrowImage.setVisibility(applied ? View.GONE : View.VISIBLE);
        pvCodeDescText.setVisibility(applied ? View.VISIBLE : View.GONE);
        pvCodeDescText.setText(applied && pvCodeCoupon != null ? pvCodeCoupon.getDiscountString() + "" : "");
        pvCodeCancelText.setVisibility(applied ? View.VISIBLE : View.GONE);
        pvCodeLayout.setClickable(!applied);

        pointsLayout.setEnabled(!applied);
        usePointsCheckBox.setEnabled(!applied);
        usePointsCheckBox.setChecked(false);

        couponsLayout.setEnabled(!applied);
        useCouponCheckBox.setChecked(false);
        useCouponCheckBox.setEnabled(!applied);

        couponCodesLayout.setEnabled(!applied);
        couponCodesCheckBox.setChecked(false);
        couponCodesCheckBox.setEnabled(!applied);

        applyDispatch(applied, dispatchParam);

    }

    /**
     * With a PV-code coupon allowing pickup, builds a list whose first entry is a pickup option
     * carrying the coupon's spot-dispatch value and a fee of 0 in its show string, followed by the
     * server options; both branches select index 0, so the first option's fee becomes dispatchFee.
     */
    private void applyDispatch(boolean applied, PrintParamResponse realDispatch) {
        if (applied && pvCodeCoupon != null && pvCodeCoupon.isSpotDispatch()) {

            /* 到厅自取 */
            PrintParamResponse dispatch = new PrintParamResponse();
            List<PrintParamObj> paramObjList = new ArrayList<>(1);
            PrintParamObj paramObj = new PrintParamObj();
            paramObj.setValue("" + pvCodeCoupon.getSpotDispatch());
            paramObj.setShow("到厅自取,0");
            paramObjList.add(paramObj);
            dispatch.setName("");
            dispatch.setKey("dispatch");
            paramObjList.addAll(realDispatch.getValueList());
            dispatch.setValueList(paramObjList);
            selectedDispatchIndex = 0;
            applyDispatchParam(dispatch);

        } else {
            /* 正常快递取货 */
            selectedDispatchIndex = 0;
            applyDispatchParam(realDispatch);

        }
    }


    /**
     * 等待订单结果返回
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is created with the activity on the main thread, so messages from the
            // polling timer are handled there. Message 1 follows a free order and leaves at once;
            // message 2 follows each poll and leaves only when the polled status is 0, stopping
            // the timer first.
            switch (msg.what) {
                case 1:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    PaySuccessActivity.start(MyOrderConfirmActivity.this, orderId, payPrice, orderStatus, orderSummary);
                    finish();
                    break;
                case 2:

                    if (orderStatus == 0) {
                        timer.cancel();
                        loadingDialog.dismiss();
                        PaySuccessActivity.start(MyOrderConfirmActivity.this, orderId, payPrice, orderStatus, orderSummary);
                        finish();
                    }

                    break;
            }
        }
    };


    /**
     * 等待支付平台订单通知, 返回订单处理结果
     */
    private void waitForPayResult() {
        // Polls the order detail every 2000 ms starting now until the timer is cancelled; each
        // tick starts its own request and registers it through addSubscription.
        loadingDialog.setMessage(getString(R.string.pay_result_confirm_begin));
        loadingDialog.show();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Subscription subs = apiService
                        .getOrderDetail(orderId)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(data -> onOrderStatusLoaded(data), throwable -> {
                            // a failed poll is tried again at the next tick
                        });
                addSubscription(subs);
            }
        }, 0, 2000);
    }

    /**
     * Stores status and summary, then hands the decision to the main-thread handler; unsuccessful
     * responses are ignored and the next tick tries again.
     */
    final void onOrderStatusLoaded(MyOrderConfirmListResponse statusResponse) {
        if (statusResponse.success()) {
            orderStatus = statusResponse.getOrderStatus();
            orderSummary = statusResponse.getSummary();
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Requests the coupon list with the fixed argument "1" and fills the spinner from it; a failed
     * response shows its info text.
     */
    private void loadCouponList() {
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.show();
        addSubscription(apiService
                .getCouponList("1")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(data -> onCouponListLoaded(data), throwable -> onCouponListError(throwable)));


    }

    void onCouponListLoaded(CouponListResponse data) {
        loadingDialog.dismiss();
        if (data != null) {
            if (data.success()) {
                setupCouponSpinner(data.getDataList());
            } else {
                Toast.makeText(this, data.info, Toast.LENGTH_SHORT).show();
            }
        }
    }

    void onCouponListError(Throwable throwable) {
        loadingDialog.dismiss();
    }

    /**
     * 校验优惠券代码
     *
     * @param couponCode 优惠券代码
     */
    private void checkCouponCode(String couponCode) {
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.show();
        addSubscription(apiService
                .checkCoupon(couponCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onCouponCheckResult(response), throwable -> onCouponCheckError(throwable)));


    }

    /**
     * On success the returned coupon becomes couponCodeItem and its discount text is shown;
     * otherwise the item is cleared and the server message shown in the other colour. Both
     * branches recompute the total, which counts the code coupon only while its box is checked.
     */
    void onCouponCheckResult(CouponCheckResponse response) {
        loadingDialog.dismiss();
        if (response.success()) {

            // 优惠券可用
            couponCodeItem = response.getCouponDto();
            couponCodesText.setTextColor(getResources().getColor(R.color.text_color9));
            couponCodesText.setText(couponCodeItem.getDiscountString());
            updateTotal();
        } else {
            // 无可用优惠券
            couponCodeItem = null;
            couponCodesText.setTextColor(getResources().getColor(R.color.bg27));
            couponCodesText.setText(response.info);
            updateTotal();
        }
    }

    /**
     * A network failure is handled like a rejected code, with the network error text.
     */
    void onCouponCheckError(Throwable throwable) {
        loadingDialog.dismiss();
        couponCodeItem = null;
        couponCodesText.setTextColor(getResources().getColor(R.color.bg27));
        couponCodesText.setText(getString(R.string.state_error_network));
        updateTotal();
    }

    /**
     * 提交订单申请
     */
    private void submitOrder() {

        // Points are sent only when points are on and the field is non-empty; otherwise 0.
        int integral = 0;

        if (usePoints && !TextUtils.isEmpty(pointsEditText.getText().toString())) {
            integral = Integer.valueOf(pointsEditText.getText().toString());

        }
        loadingDialog.setMessage(getString(R.string.apply_order));
        loadingDialog.show();
        // Sends the selected delivery option's value, the points, and coupon id, person type and
        // type from the same priority as the total; success leads to startPayment.
        addSubscription(apiService
                .addOrder(orderId, addressId, dispatchAdapter.getListData().get(selectedDispatchIndex).getValue() + "", integral + "", getCouponId(), getCouponPersonType(), getCouponType(), "4")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onSubmitResult(response), throwable -> onSubmitError(throwable)));

    }

    void onSubmitResult(LessResponse response) {
        loadingDialog.dismiss();
        if (response.success()) {

            // 提交订单成功,开始支付流程
            startPayment();
        } else {
            Toast.makeText(this, response.info, Toast.LENGTH_SHORT).show();
        }
    }

    void onSubmitError(Throwable throwable) {
        Toast.makeText(this, getString(R.string.state_error_network), Toast.LENGTH_SHORT).show();
        loadingDialog.dismiss();
    }

    /**
     * 跳转pay页面支付
     */
    private void startPayment() {
        loadingDialog.setMessage(R.string.begin_payoff);
        Log.i("------->", "orderPrice:" + payPrice + "-->getPayTitle:" + this.getBookNames());
        // The free path needs a total of exactly 0, which means both a zero goods part and a zero
        // delivery fee, since the goods part is clamped at 0 before the fee is added.
        if ((payPrice == 0f)) {
            payFree();
        } else {
            // The pay-way dialog cannot be dismissed by back or outside touch; choice 1 starts an
            // Alipay payment with the book names and payPrice, and cancelling opens the order
            // detail screen and closes this one.
            final SelectPayWayDialog payWayDialog = new SelectPayWayDialog(originType);
            payWayDialog.setOnPayWayClickListener(new SelectPayWayDialog.OnPayWayClickListener() {
                @Override
                public void onPayWayClick(int i) {
                    payWayDialog.dismiss();
                    loadingDialog.show();
                    switch (i) {
                        case 1:
                            if (usePoints || !TextUtils.isEmpty(getCouponId())) {
                                new AlipayTask(MyOrderConfirmActivity.this, orderId, getBookNames(), payPrice, "").pay();
                            } else {
                                new AlipayTask(MyOrderConfirmActivity.this, orderId, getBookNames(), payPrice, "").pay();
                            }

                            break;
                    }
                }

                @Override
                public void onCancel() {
                    payWayDialog.dismiss();
                    OrderDetailCartActivity.start(MyOrderConfirmActivity.this, orderId, 99);
                    finish();
                }
            });
            payWayDialog.setCancelable(false);
            payWayDialog.show(getSupportFragmentManager(), "dialog");


        }


    }

    /**
     * 免费订单开始支付流程
     */
    private void payFree() {
        // Marks the order through operateOrder with "0"; the result goes to onFreeOrderResult, and
        // errors reuse the network toast of onSubmitError.
        loadingDialog.show();
        addSubscription(apiService
                .operateOrder(orderId, "0")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(data -> onFreeOrderResult(data), throwable -> onSubmitError(throwable)));

    }

    /**
     * 结果处理
     */
    void onFreeOrderResult(BaseResponse data) {
        // The server message is shown either way; on success message 1 sends the user to the
        // success page and an IntWrapper(3) event is posted.
        loadingDialog.dismiss();
        Toast.makeText(this, data.info, Toast.LENGTH_SHORT).show();
        if (data.success()) {
            handler.sendEmptyMessage(1);
            EventBus.getDefault().post(new IntWrapper(3));
        }
    }


    /**
     * Joins book names with commas and cuts the trailing one: A and B give "A,B"; no books give an
     * empty string.
     */
    private String getBookNames() {
        if (bookItems != null && bookItems.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (MyOrderBookItem item : bookItems) {
                builder.append(item.getBookName() + ",");
            }

            return builder.length() > 1 ? builder.substring(0, builder.lastIndexOf(",")) : "";
        }
        return "";
    }

    /**
     * Stores the chosen address id and shows province, city and area names looked up through
     * DistrictModel, joined with the street address without separators.
     */
    private void showAddress(AddressItem addressItem) {
        addressId = addressItem.getId();

        recipientText.setText(addressItem.getContacts());
        recipientPhoneText.setText(addressItem.getContactsPhone());
        StringBuffer strAddress = new StringBuffer();
        strAddress.append(DistrictModel.query(addressItem.getProv()).getLocationName())
                .append(DistrictModel.query(addressItem.getCity()).getLocationName())
                .append(DistrictModel.query(addressItem.getArea()).getLocationName())
                .append(addressItem.getAddress());
        recipientAddressText.setText(strAddress.toString());
    }


    @Subscribe
    public void onEvent(AddressItemHolder addressItemHolder) {
        // Positions 1 and 3 show the delivered address and re-fetch delivery prices for it;
        // position 2 reports a deletion: the add prompt returns if it was the current address, and
        // the delivery row hides when no addresses remain.
        switch (addressItemHolder.position) {
            case 1:
            case 3:
                addAddressLayout.setVisibility(View.GONE);
                addressInfoLayout.setVisibility(View.VISIBLE);
                dispatchSelectLayout.setVisibility(View.VISIBLE);
                showAddress(addressItemHolder.address);
                // 获取最新的快递费用
                fetchDispatchPrices();
                break;
            case 2:
                // 删除地址，更新地址页
                if (addressItemHolder.address.getId().equals(addressId)) {
                    addAddressLayout.setVisibility(View.VISIBLE);
                    addressInfoLayout.setVisibility(View.GONE);
                }
                if (addressItemHolder.count <= 0) {
                    dispatchSelectLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Subscribe
    public void onEvent(PayResultEvent event) {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Only WX results get a toast for codes -1 and -2; the outcome itself is decided by
        // isSuccess below.
        if (event.payType != null) {
            if (event.payType.equals(PayResultEvent.PayType.WX)) {
                if (event.resultCode.equals("-1")) {
                    Toast.makeText(this, getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
                } else if (event.resultCode.equals("-2")) {
                    Toast.makeText(this, getString(R.string.pay_cancel), Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Success starts polling for the processed order; any other result opens the order detail
        // screen and closes this one.
        if (event.isSuccess()) {
            // 支付成功，等待订单处理结果
            Toast.makeText(this, getString(R.string.pay_success), Toast.LENGTH_SHORT).show();
            waitForPayResult();
        } else {
            OrderDetailCartActivity.start(this, orderId, 99);
            finish();
        }

    }

    @Subscribe
    public void onEvent(CloseOrderEvent event) {
        finish();
    }

    @Subscribe
    public void onEvent(TextHolder t) {
        // A delivered text fills the code field, which sends it for checking once it is long
        // enough.
        if (t == null || t.text == null) return;
        couponCodesEditText.setText(t.text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Only an OK result for request 1001 with a non-null couponItem applies a PV-code coupon;
        // the loading dialog closes for any result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (data != null) {
                        pvCodeCoupon = (CouponItem) data.getSerializableExtra("couponItem");
                        if (pvCodeCoupon != null) {
                            setPvCodeApplied(true);
                            updateTotal();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the launch guard so start works again, and stops any polling.
        launched = false;
        timer.cancel();
        super.onDestroy();
    }
}
