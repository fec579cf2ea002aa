/*
 * Fills one AddressItem: either the one passed by startEdit or a new empty one. The region picker
 * answers with place names, and onActivityResult turns them into district ids by walking the
 * district tables one level at a time. clickSave checks the fields, copies them into the item and
 * sends addAddress. The reply goes to onSaved or onSaveError. The addressItem field is the state
 * shared by these steps; the region ids stored in it by onActivityResult are what clickSave sends.
 */
package cn.ixbetec.fastbook.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.api.models.db.DistrictModel;
import cn.ixbetec.fastbook.api.models.objs.AddressItem;
import cn.ixbetec.fastbook.api.response.AddAddressResponse;
import cn.ixbetec.fastbook.api.wrappers.AddressItemHolder;
import cn.ixbetec.fastbook.utils.rx.RxSchedulers;
import cn.ixbetec.fastbook.views.dialog.PlainLoadingDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增/修改收货地址: contact, phone, region (picked with SelectRegionActivity) and street. The
 * saved address goes back as EventBus AddressItemHolder(address, position): position 1 (use this
 * address) for a new one, the position given to startEdit (3) for an edited one.
 */
public class AddressAddActivity extends BaseAppCompatActivity {

    /**
     * The request code that onActivityResult matches to recognise the region picker's answer.
     */
    private static final int REQUEST_REGION = 1002;

    private Toolbar toolbar;
    private EditText contactsEt;
    private EditText phoneEt;
    private TextView regionTv;
    private EditText addressEt;
    private PlainLoadingDialog loadingDialog;

    /** The address being edited, or a new one. */
    private AddressItem addressItem;
    /**
     * Sent back unchanged inside the posted AddressItemHolder; it is 1 when the screen was opened
     * with start().
     */
    private int position;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddressAddActivity.class));
    }

    public static void startEdit(Context context, AddressItem item, int position) {
        Intent intent = new Intent(context, AddressAddActivity.class);
        intent.putExtra("addressItem", item);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        contactsEt = findViewById(R.id.et_contacts);
        phoneEt = findViewById(R.id.et_contacts_phone);
        regionTv = findViewById(R.id.tv_address_region);
        addressEt = findViewById(R.id.et_address_detail);
        loadingDialog = new PlainLoadingDialog(this);

        addressItem = (AddressItem) getIntent().getSerializableExtra("addressItem");
        position = getIntent().getIntExtra("position", 1);
        // The item is null when the screen was opened with start(), which sends no item.
        if (addressItem == null) {
            addressItem = new AddressItem();
            setTitle(R.string.address_add);
        } else {
            setTitle(R.string.address_edit);
            contactsEt.setText(addressItem.getContacts());
            phoneEt.setText(addressItem.getContactsPhone());
            addressEt.setText(addressItem.getAddress());
            // A part with an empty or unknown id shows as "", so an address with no city shows as
            // "prov  area", with two spaces.
            regionTv.setText(regionName(addressItem.getProv()) + " " + regionName(addressItem.getCity())
                    + " " + regionName(addressItem.getArea()));
        }
    }

    private static String regionName(String id) {
        // The district table is only queried for non-empty ids.
        DistrictModel model = TextUtils.isEmpty(id) ? null : DistrictModel.query(id);
        return model == null ? "" : model.getLocationName();
    }

    public void clickSelectRegion(View view) {
        SelectRegionActivity.launchForResult(this, REQUEST_REGION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data, leaves the current region untouched.
        if (requestCode == REQUEST_REGION && resultCode == Activity.RESULT_OK && data != null) {
            // The picker answers the names " prov city area"; the address keeps their ids.
            String path = data.getStringExtra("data");
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // Trimming removes the leading space before splitting, so " A B C" becomes ["A", "B",
            // "C"].
            String[] names = path.trim().split(" ");
            String[] ids = new String[3];
            // The walk starts at the top-level list; each name that is found supplies its id as
            // the parent for the next level's list.
            List<DistrictModel> level = DistrictModel.queryDicts();
            // At most three levels are read, and the walk stops early if a level's list is null.
            for (int i = 0; i < names.length && i < 3 && level != null; i++) {
                DistrictModel found = null;
                for (DistrictModel model : level) {
                    if (names[i].equals(model.getLocationName())) {
                        found = model;
                        break;
                    }
                }
                // An unmatched name stops the walk, and the later slots stay null. For example, if
                // the province is found but the city is not, prov is set while city and area
                // become null, replacing any ids from an earlier pick.
                if (found == null) {
                    break;
                }
                ids[i] = found.getLocationId();
                level = DistrictModel.queryDictsByParentId(found.getLocationId());
            }
            addressItem.setProv(ids[0]);
            addressItem.setCity(ids[1]);
            addressItem.setArea(ids[2]);
            // The label shows all the picked names, even those that could not be matched to an id.
            regionTv.setText(path.trim());
        }
    }

    public void clickSave(View view) {
        String contacts = contactsEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        String street = addressEt.getText().toString().trim();
        // The checks run in this order: contacts, phone, region, street. The first one that fails
        // shows its toast and stops the save. Each check only tests for empty text.
        if (TextUtils.isEmpty(contacts)) {
            Toast.makeText(this, R.string.please_input_contacts, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.please_input_contacts_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        // A region counts as chosen once the province id is set; the city and area may still be
        // missing.
        if (TextUtils.isEmpty(addressItem.getProv())) {
            Toast.makeText(this, R.string.please_select_region, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(street)) {
            Toast.makeText(this, R.string.please_input_address_detail, Toast.LENGTH_SHORT).show();
            return;
        }
        // The fields are copied into the item before the request, so they stay there even if the
        // request fails.
        addressItem.setContacts(contacts);
        addressItem.setContactsPhone(phone);
        addressItem.setAddress(street);

        Map<String, String> params = new HashMap<>();
        // The id is included only when the item already has one, which is the case for an address
        // opened by startEdit.
        if (!TextUtils.isEmpty(addressItem.getId())) {
            params.put("id", addressItem.getId());
        }
        params.put("contacts", contacts);
        params.put("contactsPhone", phone);
        params.put("prov", addressItem.getProv());
        // A null city or area is sent as an empty string.
        params.put("city", addressItem.getCity() == null ? "" : addressItem.getCity());
        params.put("area", addressItem.getArea() == null ? "" : addressItem.getArea());
        params.put("address", street);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.show();
        // The subscription is handed to the base activity. Both outcomes go to methods that first
        // dismiss the loading dialog.
        addSubscription(apiService.addAddress(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onSaved, this::onSaveError));
    }

    void onSaved(AddAddressResponse response) {
        loadingDialog.dismiss();
        if (response.success()) {
            // The id from the reply is stored only when it is non-empty, so an edited address
            // keeps its own id if the reply carries none.
            if (!TextUtils.isEmpty(response.getId())) {
                addressItem.setId(response.getId());
            }
            EventBus.getDefault().post(new AddressItemHolder(addressItem, position));
            finish();
        } else {
            // On failure the server's info text is shown, and the screen stays open with the
            // entered data.
            Toast.makeText(this, response.info, Toast.LENGTH_SHORT).show();
        }
    }

    void onSaveError(Throwable throwable) {
        loadingDialog.dismiss();
        Toast.makeText(this, R.string.state_error_network, Toast.LENGTH_SHORT).show();
    }
}
