/*
 * Lets the user drill down a district hierarchy from the top-level list and returns the chosen
 * path. Each tap on an entry that has children shows those children and appends its name to
 * regionPath. Tapping a leaf returns the space-separated names as data. The Up button walks back
 * one level using parentId and closes the screen at the top.
 */
package cn.ixbetec.fastbook.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseRecyclerViewActivity;
import cn.ixbetec.fastbook.adapters.RegionAdapter;
import cn.ixbetec.fastbook.api.models.db.DistrictModel;
import cn.ixbetec.fastbook.utils.ptr.TFPTRRecyclerViewHelper;
import cn.ixbetec.fastbook.views.recyclerview.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectRegionActivity extends BaseRecyclerViewActivity {

    /**
     * Holds a space before each chosen name, as in " A B"; Up removes the last segment.
     */
    private StringBuilder regionPath = new StringBuilder();
    private List<DistrictModel> districts = new ArrayList<>();
    private RegionAdapter adapter;
    /**
     * Location id whose children form the list one level up. -1 means the top-level list is
     * showing, and 0 means the level above is the top-level list.
     */
    private long parentId = -1;

    public static void launchForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectRegionActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initHelper();
        helper.setMode(TFPTRRecyclerViewHelper.Mode.DISABLED);

        rvContent.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .size(2)
                        .colorResId(android.R.color.darker_gray)
                        .build());

        showDistricts(DistrictModel.queryDicts());
    }

    private void showDistricts(List<DistrictModel> districtModels) {
        if (adapter == null) {
            adapter = new RegionAdapter(this, districtModels);
            rvContent.setAdapter(adapter);
        } else {
            adapter.setData(districtModels);
            adapter.notifyDataSetChanged();
        }
    }

    public void clickRegion(View view) {
        DistrictModel model = (DistrictModel) view.getTag(R.string.tag_obj);
        districts = DistrictModel.queryDictsByParentId(model.getLocationId());
        regionPath.append(" ");
        regionPath.append(model.getLocationName());

        // Example: tapping B under A sets parentId to A's id, so Up shows A's children again.
        if (districts != null && districts.size() > 0) {
            parentId = Long.parseLong(model.getLocationPid());
            showDistricts(districts);
        } else {
            // A leaf ends the walk, and the result carries the full path, beginning with a space.
            parentId = -1;
            if (!TextUtils.isEmpty(regionPath.toString())) {
                Intent intent = new Intent();
                intent.putExtra("data", regionPath.toString());
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (parentId != -1) {
                if (parentId == 0) {
                    showDistricts(DistrictModel.queryDicts());
                    parentId = -1;
                } else {
                    districts = DistrictModel.queryDictsByParentId(String.valueOf(parentId));
                    // Moves parentId one level higher by reading the parent record's own parent
                    // id.
                    parentId = Long.parseLong(DistrictModel.query("" + parentId).getLocationPid());
                    showDistricts(districts);
                }
                // Drops the last space and everything after it, which is the name added for the
                // level just left.
                regionPath.delete(regionPath.lastIndexOf(" "), regionPath.length());
            } else {
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
