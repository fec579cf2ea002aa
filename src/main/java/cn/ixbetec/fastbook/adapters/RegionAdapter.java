/*
 * Lists DistrictModel regions as text rows, building on BaseRecyclerAdapter, which supplies the
 * inflater and getItem and whose data-holder hooks are overridden here. Each row shows one
 * location name.
 */
package cn.ixbetec.fastbook.adapters;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.adapters.base.BaseRecyclerAdapter;
import cn.ixbetec.fastbook.api.models.db.DistrictModel;

import java.util.List;

public class RegionAdapter extends BaseRecyclerAdapter<DistrictModel> {
    public RegionAdapter(Context context, List<DistrictModel> dataList) {
        super(context, dataList);
    }


    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_region, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The row shows the location name, and the TextView carries the DistrictModel under
        // tag_obj, so code holding only that view can get the model back.
        viewHolder.tvRegion.setText(getItem(position).getLocationName());
        viewHolder.tvRegion.setTag(R.string.tag_obj, getItem(position));
    }

    @Override
    public int getDataItemViewType(int position) {
        // All rows use the single view type 0.
        return 0;
    }

    @Override
    protected Animator[] createAnimators(View view) {
        // The empty array supplies no item animators.
        return new Animator[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_region)
        TextView tvRegion;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
