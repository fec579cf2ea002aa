/*
 * Lets the user pick one value for each print property and a count, then places the order. The
 * property list travels as JSON in the fragment arguments and is read back in onCreate. onCreate
 * also preselects the first value of each property and registers on EventBus. onCreateView builds
 * one row of value views per property, each tagged with its key and value. Clicks come back as
 * ViewWrapper events that onEvent filters to this dialog and applies to selected and count, with
 * showSelection redrawing. addOrder sends the request; onDestroy unregisters and unsubscribes.
 */
package cn.ixbetec.fastbook.views.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.api.ApiManager;
import cn.ixbetec.fastbook.api.models.objs.PrintParamObj;
import cn.ixbetec.fastbook.api.response.PrintParamResponse;
import cn.ixbetec.fastbook.api.wrappers.LessResponseHolder;
import cn.ixbetec.fastbook.api.wrappers.ViewWrapper;
import cn.ixbetec.fastbook.utils.rx.RxSchedulers;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * Print-property dialog ("apply print"): one row of values per print property of
 * cartM/queryParamList and a count. Its views call the activity's doDialogItemClick, which posts a
 * ViewWrapper that this dialog handles. Confirming places the order (cartM/addOrder from data) and
 * posts the result as LessResponseHolder(response, position, count).
 */
public class CartPrintPropertyDialog extends DialogFragment {

    private List<PrintParamResponse> dataList;
    private String bookId;
    private String bookType;
    private int position;
    private int printCode;
    private String coverImage;
    private int from;

    /** key -> chosen value, in the order of dataList. */
    private final Map<String, String> selected = new LinkedHashMap<>();
    /**
     * Starts at 1, and the minus button does not take it below 1.
     */
    private int count = 1;
    private TextView tvCount;
    private LinearLayout llProperties;
    /**
     * The pending order request, cancelled in onDestroy.
     */
    private Subscription subscription;

    /**
     * cartId/orderId name an existing cart item being edited; both callers start a new one (null).
     */
    public static CartPrintPropertyDialog newInstance(String cartId, String orderId,
                                                      List<PrintParamResponse> dataList,
                                                      String bookId, String bookType, int position,
                                                      int printCode, String coverImage, int from) {
        CartPrintPropertyDialog dialog = new CartPrintPropertyDialog();
        Bundle args = new Bundle();
        args.putString("cartId", cartId);
        args.putString("orderId", orderId);
        // Stored as JSON so the list stays in the arguments when the fragment is recreated; null
        // is stored as an empty list, so onCreate iterates nothing rather than failing.
        args.putString("dataList", new Gson().toJson(dataList == null ? new ArrayList<PrintParamResponse>() : dataList));
        args.putString("bookId", bookId);
        args.putString("bookType", bookType);
        args.putInt("position", position);
        args.putInt("printCode", printCode);
        args.putString("coverImage", coverImage);
        args.putInt("from", from);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        dataList = new Gson().fromJson(args.getString("dataList"), new TypeToken<List<PrintParamResponse>>() {
        }.getType());
        bookId = args.getString("bookId");
        bookType = args.getString("bookType");
        position = args.getInt("position");
        printCode = args.getInt("printCode");
        coverImage = args.getString("coverImage");
        from = args.getInt("from");
        for (PrintParamResponse property : dataList) {
            List<PrintParamObj> values = property.getValueList();
            // The default choice is the first value; a property with no values maps to an empty
            // string. For example, a property with values A4 and A5 starts on A4.
            selected.put(property.getKey(), values == null || values.isEmpty() ? "" : values.get(0).getValue());
        }
        // Registered before any view exists, which is why onEvent checks for a missing view.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_cart_print_property, container, false);
        ImageView ivCover = (ImageView) view.findViewById(R.id.iv_book_cover);
        if (!TextUtils.isEmpty(coverImage)) {
            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this).load(coverImage).into(ivCover);
        }
        llProperties = (LinearLayout) view.findViewById(R.id.ll_print_properties);
        tvCount = (TextView) view.findViewById(R.id.tv_print_count);
        for (PrintParamResponse property : dataList) {
            View row = inflater.inflate(R.layout.item_print_property, llProperties, false);
            ((TextView) row.findViewById(R.id.tv_property_name)).setText(property.getName());
            LinearLayout llValues = (LinearLayout) row.findViewById(R.id.ll_property_values);
            if (property.getValueList() != null) {
                for (PrintParamObj value : property.getValueList()) {
                    TextView tvValue = (TextView) inflater.inflate(R.layout.item_print_property_value, llValues, false);
                    String[] show = value.getShow() == null ? new String[0] : value.getShow().split(",");
                    // The label is the first comma-separated part of show, else the raw value;
                    // show "A4,210x297" gives A4.
                    tvValue.setText(show.length > 0 ? show[0] : value.getValue());
                    // The [key, value] tag is what onEvent and showSelection read back; onEvent
                    // handles the view only if the inflated value layout gives it the id
                    // tv_property_value.
                    tvValue.setTag(new String[]{property.getKey(), value.getValue()});
                    llValues.addView(tvValue);
                }
            }
            llProperties.addView(row);
        }
        // Marks the defaults chosen in onCreate.
        showSelection();
        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate; unsubscribing keeps a late response from posting or
        // dismissing after the dialog is gone.
        EventBus.getDefault().unregister(this);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Clicks of this dialog's views, passed on by the activity's doDialogItemClick.
     */
    @Subscribe
    public void onEvent(ViewWrapper wrapper) {
        View v = wrapper.view;
        // Only views in this dialog's window share its root view. Clicks from the activity or
        // another window are ignored, as are events after the view is destroyed.
        if (v == null || getView() == null || v.getRootView() != getView().getRootView()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_property_value:
                String[] keyValue = (String[]) v.getTag();
                // Replaces the previous choice for that key; the map keeps its first insertion
                // order.
                selected.put(keyValue[0], keyValue[1]);
                showSelection();
                break;
            case R.id.btn_count_minus:
                if (count > 1) {
                    count--;
                }
                showSelection();
                break;
            case R.id.btn_count_plus:
                count++;
                showSelection();
                break;
            case R.id.btn_print_cancel:
                dismiss();
                break;
            case R.id.btn_print_confirm:
                addOrder();
                break;
        }
    }

    private void showSelection() {
        tvCount.setText(String.valueOf(count));
        for (int i = 0; i < llProperties.getChildCount(); i++) {
            LinearLayout llValues = (LinearLayout) llProperties.getChildAt(i).findViewById(R.id.ll_property_values);
            for (int j = 0; j < llValues.getChildCount(); j++) {
                View value = llValues.getChildAt(j);
                String[] keyValue = (String[]) value.getTag();
                // Every row is refreshed, so a new choice also deselects the previous value of
                // that key.
                value.setSelected(keyValue[1] != null && keyValue[1].equals(selected.get(keyValue[0])));
            }
        }
    }

    /**
     * dataList of cartM/addOrder: one object for this book with its count and the chosen value of
     * each print property under the property's key.
     */
    private void addOrder() {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("bookId", bookId);
        item.put("bookType", bookType);
        item.put("printCode", printCode);
        item.put("count", count);
        // Property choices go in last, so a property key equal to bookId, bookType, printCode or
        // count would replace that field. With count 2 and one choice size=A4 the body is
        // [{"bookId":…,"bookType":…,"printCode":…,"count":2,"size":"A4"}].
        item.putAll(selected);
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(item);
        // Copied now, so the result reports the count that was sent even if plus or minus is
        // tapped before the response arrives.
        final int orderCount = count;
        // from is sent as a string and the items as a one-element JSON array; a failed call only
        // shows the timeout message and leaves the dialog open.
        subscription = ApiManager.getInstance().getApi()
                .addOrderFromData(String.valueOf(from), new Gson().toJson(items))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    // Posted whether or not the order succeeded, with the position given to
                    // newInstance, so the receiver decides what to show on failure.
                    EventBus.getDefault().post(new LessResponseHolder(response, position, orderCount));
                    if (response.success()) {
                        // Allows state loss because the response can arrive after the activity has
                        // saved its state.
                        dismissAllowingStateLoss();
                    }
                }, throwable -> Toast.makeText(getContext(), R.string.state_error_timeout, Toast.LENGTH_SHORT).show());
    }
}
