/*
 * Lists receiver addresses, one row per AddressItem, showing contact name, phone and a full
 * address built from district names. The row whose id matches selectedId is highlighted. Long
 * presses on any row go to the single listener passed in, and the row's item is stored on the root
 * view's tag.
 */
package cn.ixbetec.fastbook.adapters;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.adapters.base.BaseRecyclerAdapter;
import cn.ixbetec.fastbook.api.models.db.DistrictModel;
import cn.ixbetec.fastbook.api.models.objs.AddressItem;

import java.util.List;

/**
 * desc: 选择收件地址
 */

public class SelectAddressAdapter extends BaseRecyclerAdapter<AddressItem> {
    /**
     * One listener shared by every row and set on each root view during binding.
     */
    private View.OnLongClickListener longClickListener;
    /**
     * Id of the highlighted address. A null value leaves every row in the plain style, because
     * equals(null) is false.
     */
    private
    String selectedId;

    /**
     * Only stores the id. Rows keep their old style until they are bound again, so the caller
     * needs to refresh the list.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public SelectAddressAdapter(Context context, List<AddressItem> data, View.OnLongClickListener longClickListener) {
        super(context, data);
        this.longClickListener = longClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int type) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the item layout's layout params are kept.
        View view = inflater.inflate(R.layout.item_select_address, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = ((ViewHolder) holder);
        AddressItem item = data.get(position);
        h.receiverNameTv.setText(item.getContacts());
        h.receiverPhoneTv.setText(item.getContactsPhone());

        StringBuffer sb = new StringBuffer();
        // Each value is looked up through DistrictModel.query twice, once for the null check and
        // once for the name. A value with no match adds an empty string, so if no province is
        // found the text starts at the city name.
        String prov = DistrictModel.query(item.getProv()) == null ? "" : DistrictModel.query(item.getProv()).getLocationName();
        String city = DistrictModel.query(item.getCity()) == null ? "" : DistrictModel.query(item.getCity()).getLocationName();
        String area = DistrictModel.query(item.getArea()) == null ? "" : DistrictModel.query(item.getArea()).getLocationName();
        // The parts are joined with no separator, in the order province, city, area, then the
        // street address.
        sb.append(prov)
                .append(city)
                .append(area).append(item.getAddress());
        h.receiverAddressTv.setText(sb.toString());

        // The selected address is restyled (blue background, tick shown and white text); the
        // other rows get the plain style back, since rows are recycled.
        if (item.getId().equals(selectedId)) {
            h.llRoot.setBackgroundResource(R.color.main_blue);
            h.icSelectedIv.setVisibility(View.VISIBLE);
            h.receiverAddressTv.setTextColor(Color.WHITE);
            h.receiverNameTv.setTextColor(Color.WHITE);
            h.receiverPhoneTv.setTextColor(Color.WHITE);
        } else {
            h.llRoot.setBackgroundResource(R.drawable.selector_click_able);
            h.icSelectedIv.setVisibility(View.GONE);
            h.receiverAddressTv.setTextColor(context.getResources().getColor(R.color.text_color2));
            h.receiverNameTv.setTextColor(context.getResources().getColor(R.color.text_color2));
            h.receiverPhoneTv.setTextColor(context.getResources().getColor(R.color.text_color2));
        }
        // Storing the item on the root view lets the shared long-click listener read which address
        // was pressed.
        h.llRoot.setTag(R.string.tag_obj, item);
        h.llRoot.setOnLongClickListener(longClickListener);
    }

    @Override
    public int getDataItemViewType(int position) {
        // Every address row uses the same layout.
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.receiver_name_tv)
        TextView receiverNameTv;
        @Bind(R.id.receiver_phone_tv)
        TextView receiverPhoneTv;
        @Bind(R.id.receiver_address_tv)
        TextView receiverAddressTv;
        @Bind(R.id.adress_left_ll)
        LinearLayout adressLeftLl;
        @Bind(R.id.ic_selected_iv)
        ImageView icSelectedIv;
        @Bind(R.id.ll_root)
        LinearLayout llRoot;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * No animators are supplied for these rows.
     */
    @Override
    protected Animator[] createAnimators(View view) {
        return new Animator[0];
    }
}
