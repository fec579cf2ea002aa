/*
 * Lists the user's saved addresses so that one can be picked, edited, deleted or added. The list
 * is fetched on create and again on each AddressItemHolder event. The first result creates the
 * adapter; later results replace its data and keep the selected id taken from the launching
 * intent. Tapping a row posts that address on EventBus with code 1 and closes the screen. A long
 * press opens a bottom dialog whose delete action calls the server, posts code 2 with the
 * remaining count and reloads the list.
 */
package cn.ixbetec.fastbook.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseRecyclerViewActivity;
import cn.ixbetec.fastbook.adapters.SelectAddressAdapter;
import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.objs.AddressItem;
import cn.ixbetec.fastbook.api.response.AddressListResponse;
import cn.ixbetec.fastbook.api.wrappers.AddressItemHolder;
import cn.ixbetec.fastbook.managers.interfaces.ActivityCallback;
import cn.ixbetec.fastbook.utils.ptr.TFPTRRecyclerViewHelper;
import cn.ixbetec.fastbook.utils.rx.RxSchedulers;
import cn.ixbetec.fastbook.views.dialog.PopBottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import rx.Subscription;

public class SelectAddressActivity extends BaseRecyclerViewActivity implements ActivityCallback {

    /**
     * The id passed by start as the addressId extra. If it is absent this is null, no row counts
     * as selected, and every long press highlights its row.
     */
    private String selectedAddressId;
    private SelectAddressAdapter adapter;
    /**
     * A long press highlights the row unless it is the selected one. Every dialog action restores
     * that background. Returning true consumes the long click, so the row's click does not follow.
     */
    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Reads the row's AddressItem from the view tag stored under R.string.tag_obj.
            final AddressItem item = (AddressItem) v.getTag(R.string.tag_obj);
            if (!item.getId().equals(selectedAddressId)) {
                v.setBackgroundResource(R.color.bg16);
            }
            //show a bottom dialog
            PopBottomDialog dialog = PopBottomDialog.newInstance("修改", "删除", "取消");
            dialog.setListener(new PopBottomDialog.OnActionListener() {
                @Override
                public void onEdit() {
                    if (!item.getId().equals(selectedAddressId)) {
                        v.setBackgroundResource(R.drawable.selector_click_able);
                    }
                    //edit
                    AddressAddActivity.startEdit(SelectAddressActivity.this, item, 3);
                }

                @Override
                public void onDelete() {
                    if (!item.getId().equals(selectedAddressId)) {
                        v.setBackgroundResource(R.drawable.selector_click_able);
                    }
                    deleteAddress(item);
                }

                @Override
                public void onCancel() {
                    if (!item.getId().equals(selectedAddressId)) {
                        v.setBackgroundResource(R.drawable.selector_click_able);
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "dialog");

            return true;
        }
    };

    public static void start(Context context, String addressId) {
        Intent starter = new Intent(context, SelectAddressActivity.class);
        starter.putExtra("addressId", addressId);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        selectedAddressId = getIntent().getStringExtra("addressId");
        loadAddresses();
        initHelper();
        // Pull-to-refresh is turned off; reloads come only from the event handler and from a
        // successful delete.
        helper.setMode(TFPTRRecyclerViewHelper.Mode.DISABLED);
        // The shared floating button is shown here and opens the add-address screen.
        fbSomething.setVisibility(View.VISIBLE);
        fbSomething.setOnClickListener(v -> onAddAddressClick(v));
    }

    void onAddAddressClick(View view) {
        AddressAddActivity.start(this);
    }

    public void clickAddress(View view) {
        AddressItem addressItem = (AddressItem) view.getTag(R.string.tag_obj);
        // Code 1 marks a selection; the screen closes right after posting it.
        EventBus.getDefault().post(new AddressItemHolder(addressItem, 1));
        finish();
    }

    private void loadAddresses() {
        Subscription subscription = apiService.getAddressList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onAddressesLoaded,
                        this::onLoadError);
        addSubscription(subscription);
    }

    void onAddressesLoaded(AddressListResponse response) {
        if (response.success()) {
            showAddresses(response.getDataList());
        } else {
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    void onLoadError(Throwable err) {
        showToastRes(R.string.state_error_network);
    }

    private void showAddresses(List<AddressItem> addressList) {
        // The first load creates and attaches the adapter with the long-click listener. Later
        // loads reuse it: they set the selected id first, then replace the data and refresh the
        // whole list.
        if (adapter == null) {
            adapter = new SelectAddressAdapter(this, addressList, longClickListener);
            rvContent.setAdapter(adapter);
            adapter.setSelectedId(selectedAddressId);
        } else {
            adapter.setSelectedId(selectedAddressId);
            adapter.setData(addressList);
            adapter.notifyDataSetChanged();
        }
    }

    private void deleteAddress(final AddressItem item) {
        Subscription subscription = apiService.deleteAddress(item.getId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onDeleteResponse(item, response), this::onLoadError);
        addSubscription(subscription);
    }

    void onDeleteResponse(AddressItem item, BaseResponse response) {
        // A refused delete shows nothing. On success, code 2 is posted with the number of
        // addresses left, computed from the adapter before the reload; for example, 3 addresses
        // give 2.
        if (response.success()) {
            EventBus.getDefault().post(new AddressItemHolder(item, 2,
                    adapter.getData().size()-1));
            loadAddresses();
        }
    }

    @Subscribe
    public void onEvent(AddressItemHolder holder) {
        loadAddresses();
    }
}
