/*
 * Shows photos in groups, each taking one title row followed by rows of up to four photos, and
 * tracks which photos are selected, up to maxCount. computeRowOffsets turns the groups into
 * cumulative row ends and per-group counts of unselected photos. Other methods use these to map a
 * list position back to its group and its slice of photos. Checkbox clicks go through selectPhoto
 * and deselectPhoto, which keep the selection and the counts in step, start or cancel uploads, and
 * refresh a group's title when it becomes fully selected or stops being so.
 */
package cn.ixbetec.fastbook.adapters;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.App;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.adapters.base.BaseRecyclerAdapter;
import cn.ixbetec.fastbook.api.models.db.PhotoModel;
import cn.ixbetec.fastbook.api.response.PhotoGroupItem;
import cn.ixbetec.fastbook.events.EventBusPoster;
import cn.ixbetec.fastbook.events.PhotoSelectionEvent;
import cn.ixbetec.fastbook.services.UploadAllPicService;
import cn.ixbetec.fastbook.utils.ToastUtil;
import cn.ixbetec.fastbook.views.photoselectview.PhotoSelectImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来选择照片
 */

public class SelectPhotosAdapter extends BaseRecyclerAdapter<PhotoGroupItem> {
    /**
     * The two row kinds: a group title, or a row of photo cells.
     */
    final int TYPE_TITLE = 0;
    final int TYPE_PHOTOS = 1;
    /**
     * Photos per row. It must match the four cells bound in PhotosViewHolder.
     */
    final int SPAN_COUNT = 4;

    /**
     * Cap on the selection size. Only the click listeners enforce it; setSelectedPhotos does not
     * check it.
     */
    final int maxCount;
    /**
     * rowOffsets[i] is the data position just past group i's last row. remainingCounts[i] is how
     * many of group i's photos are not selected.
     */
    int[] rowOffsets;
    int[] remainingCounts;
    /**
     * The capacity is only an initial size, not a limit. Membership tests use PhotoModel's equals.
     */
    List<PhotoModel> selectedPhotos = new ArrayList<>(10);

    public SelectPhotosAdapter(Context context, List<PhotoGroupItem> data, int maxCount) {
        super(context, data);
        this.maxCount = maxCount;
        computeRowOffsets();
    }

    @Override
    public void setData(List<PhotoGroupItem> data) {
        // Recomputing keeps the offsets and remaining counts in step with the new groups and the
        // current selection.
        super.setData(data);
        computeRowOffsets();
    }

    private void computeRowOffsets() {
        rowOffsets = new int[data.size()];
        remainingCounts = new int[data.size()];
        for (int i = 0; i < data.size(); i++) {
            int count = data.get(i).getImgList().size();
            remainingCounts[i] = count;
            for (PhotoModel pm : selectedPhotos) {
                if (data.get(i).getImgList().contains(pm)) {
                    remainingCounts[i]--;
                }
            }
            // One title row plus ceil(count / 4) photo rows. With groups of 5 and 3 photos, this
            // gives 3 and 2 rows, so rowOffsets becomes [3, 5].
            rowOffsets[i] = 1 + (count / SPAN_COUNT) + (count % SPAN_COUNT > 0 ? 1 : 0);
            if (i > 0)
                rowOffsets[i] += rowOffsets[i - 1];
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_photos_time, parent, false));
        } else if (viewType == TYPE_PHOTOS) {
            return new PhotosViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_photos_photo, parent, false));
        }
        return null;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getDataItemViewType(position);
        int groupIndex = getGroupIndex(position);
        PhotoGroupItem group = getItem(groupIndex);
        if (type == TYPE_TITLE) {
            TitleViewHolder th = (TitleViewHolder) holder;
            th.tvTitle.setText(group.getTitle());
            th.cbAllSel.setTag(R.string.tag_index, position);
            // Checked only when none of the group's photos remain unselected.
            th.cbAllSel.setChecked(remainingCounts[groupIndex] == 0);
        } else if (type == TYPE_PHOTOS) {
            PhotosViewHolder ph = (PhotosViewHolder) holder;
            List<PhotoModel> photos = getRowPhotos(position);
            // Cells past the row's photo count become INVISIBLE, which keeps their space, and lose
            // their photo tag. A recycled cell then holds no stale photo.
            for (int i = 0; i < SPAN_COUNT; i++) {
                if (i < photos.size()) {
                    ph.ivImgs[i].setVisibility(View.VISIBLE);
                    ph.ivImgs[i].setContent(photos.get(i));
                    ph.ivImgs[i].getCbSel().setTag(R.string.tag_obj, photos.get(i));
                    // The checked state is taken from the selection each time, because cells are
                    // reused across rows.
                    ph.ivImgs[i].setChecked(selectedPhotos.contains(photos.get(i)));
                    ph.ivImgs[i].setTag(R.string.tag_obj, photos.get(i));
                } else {
                    ph.ivImgs[i].setVisibility(View.INVISIBLE);
                    ph.ivImgs[i].getCbSel().setTag(R.string.tag_obj, null);
                }
                // photoCheckListener reads this group index to update the right remaining count.
                ph.ivImgs[i].getCbSel().setTag(R.string.tag_ex, groupIndex);
            }
        }
    }

    class PhotosViewHolder extends RecyclerView.ViewHolder {
        @Bind({R.id.iv_img0, R.id.iv_img1, R.id.iv_img2, R.id.iv_img3})
        PhotoSelectImageView[] ivImgs;

        PhotosViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            for (PhotoSelectImageView iv : ivImgs) {
                iv.setOnCheckedListener(photoCheckListener);
            }
        }

    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.cb_all_sel)
        CheckBox cbAllSel;

        TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            cbAllSel.setOnClickListener(selectAllListener);
        }

    }

    private View.OnClickListener selectAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int headerPosition = (int) v.getTag(R.string.tag_index);
            // Converts the title row's position, stored at bind time, into its group index.
            headerPosition=getGroupIndex(headerPosition);
            // The check counts the group's photos not yet selected on top of the current
            // selection.
            int hasCount = selectedPhotos.size();
            boolean checked = ((CheckBox) v).isChecked();
            // the limit only applies when selecting the whole group
            if (!checked || hasCount + remainingCounts[headerPosition] <= maxCount) {
                for (PhotoModel pm : data.get(headerPosition).getImgList()) {
                    if (checked) {
                        selectPhoto(headerPosition, pm);
                    } else {
                        deselectPhoto(headerPosition, pm);
                    }
                }
                EventBus.getDefault().post(new PhotoSelectionEvent(selectedPhotos.size()));
                // A full refresh redraws every cell's checked state for the changed group.
                notifyDataSetChanged();
            } else {
                ToastUtil.showToast("最多还能选" + (maxCount - hasCount) + "张照片");
                ((CheckBox) v).setChecked(false);
            }
        }
    };

    private View.OnClickListener photoCheckListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox cb = (CheckBox) v;
            PhotoModel pm = (PhotoModel) v.getTag(R.string.tag_obj);
            // The tags were set on this checkbox in onBindDataViewHolder.
            int group = (int) v.getTag(R.string.tag_ex);
            if (cb.isChecked()) {
                int hasCount = selectedPhotos.size();
                if (hasCount + 1 <= maxCount) {
                    selectPhoto(group, pm);
                } else {
                    ToastUtil.showToast("最多只能选" + maxCount + "张照片");
                    ((CheckBox) v).setChecked(false);
                    // Returning here skips the event, because the selection is unchanged.
                    return;
                }
            } else {
                deselectPhoto(group, pm);
            }
            EventBus.getDefault().post(new PhotoSelectionEvent(selectedPhotos.size()));
        }
    };

    /**
     * Returns the first group whose row end lies past the position. With rowOffsets [3, 5],
     * position 4 gives group 1.
     */
    public int getGroupIndex(int position) {
        for (int i = 0; i < rowOffsets.length; i++) {
            if (position < rowOffsets[i])
                return i;
        }
        // A position beyond every group falls back to group 0.
        return 0;
    }

    public List<PhotoModel> getRowPhotos(int position) {
        int header = getGroupIndex(position);
        int imgCount = data.get(header).getImgList().size();
        // Row within the group, after skipping the group's title and all earlier groups' rows.
        // With rowOffsets [3, 5], position 4 gives row 4 - 1 - 3 = 0, so subList(0, 3) of group 1.
        int row = position - 1 - (header > 0 ? rowOffsets[header - 1] : 0);
        List<PhotoModel> list = data.get(header).getImgList().subList(row * SPAN_COUNT, Math.min((row + 1) * SPAN_COUNT, imgCount));
        return list;
    }

    @Override
    public int getDataItemViewType(int position) {
        int type = TYPE_PHOTOS;
        if (position == 0)
            return TYPE_TITLE;
        // Each cumulative end is also where the next group's title sits. The last end equals
        // getDataCount, so it is never bound.
        for (int i : rowOffsets) {
            if (position == i)
                return TYPE_TITLE;
        }
        return type;
    }

    @Override
    public int getDataCount() {
        // The last cumulative end is the total row count, or 0 when there are no groups.
        return rowOffsets.length > 0 ? rowOffsets[rowOffsets.length - 1] : 0;
    }

    @Override
    protected Animator[] createAnimators(View view) {
        return new Animator[0];
    }

    /**
     * Data position of the group's title row.
     */
    private int rowStart(int group) {
        return group == 0 ? 0 : rowOffsets[group - 1];
    }

    private void selectPhoto(int group, PhotoModel pm) {
        // Photos already selected are ignored, so select-all does not count them twice or restart
        // their upload.
        if (!selectedPhotos.contains(pm)) {
            EventBusPoster.getInstance().addPhoto(pm);
            UploadAllPicService.startUpload(App.getInstance(), pm);
            selectedPhotos.add(pm);
            remainingCounts[group]--;
            if (remainingCounts[group] == 0) {
                // getHeaderCount shifts the data position to the adapter position so the title's
                // checkbox turns checked.
                notifyItemChanged(rowStart(group) + getHeaderCount());
            }
        }
    }

    private void deselectPhoto(int group, PhotoModel pm) {
        if (selectedPhotos.contains(pm)) {
            UploadAllPicService.cancelUpload(App.getInstance(), pm);
            selectedPhotos.remove(pm);
            remainingCounts[group]++;
            // A count of 1 means the group has just stopped being fully selected, so the title is
            // redrawn to uncheck.
            if (remainingCounts[group] == 1) {
                notifyItemChanged(rowStart(group) + getHeaderCount());
            }
        }
    }

    public List<PhotoModel> getSelectedPhotos() {
        // Returns the live list itself, so callers see and share later changes.
        return selectedPhotos;
    }

    public void setSelectedPhotos(List<PhotoModel> selectedPhotos) {
        this.selectedPhotos = selectedPhotos;
        // Only recomputes the remaining counts for the new list. Visible rows are not refreshed
        // here.
        computeRowOffsets();
    }
}
