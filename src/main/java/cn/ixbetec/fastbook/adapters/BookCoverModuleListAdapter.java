/*
 * Lists cover templates as thumbnails and gives the one whose id equals selectedId a selected
 * background color. Each bind loads the thumbnail with Glide. Addresses containing http first pass
 * through CommonUtils.resolveImageUrl and are loaded when that emits; other values go straight to
 * Glide, and a failed load shows the template's bundled asset image. A matching id during binding
 * records the row's position for getSelectedPosition, and the template id is stored as a tag on
 * the image view.
 */
package cn.ixbetec.fastbook.adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.api.models.objs.TemplateObj;
import cn.ixbetec.fastbook.utils.CommonUtils;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 书籍封面模块列表适配器
 */
public class BookCoverModuleListAdapter extends RecyclerView
        .Adapter<BookCoverModuleListAdapter.ModuleListViewHolder> {

    private final Context context;
    private final List<TemplateObj> templates;
    private int selectedId;
    /**
     * Written only in onBindViewHolder, so it reflects the last bound row with the selected id; it
     * is 0 until such a row binds.
     */
    private int selectedPosition;

    public BookCoverModuleListAdapter(Context context, List<TemplateObj> templates, int selectedId) {
        this.context = context;
        this.selectedId = selectedId;
        this.templates = templates;
    }

    @Override
    public ModuleListViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_module_list, parent, false);
        ModuleListViewHolder viewHolder = new ModuleListViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ModuleListViewHolder holder, int position) {
        TemplateObj obj = templates.get(position);
        String coverUrl = obj.getThumbImage();
        int id = obj.getId();
        // Empty values and values without "http", such as local paths, are handed to Glide
        // unchanged.
        if (!TextUtils.isEmpty(coverUrl) && coverUrl.contains("http")) {
            CommonUtils.resolveImageUrl(coverUrl).subscribe(url -> loadThumbnail(id, holder, url));
        } else {
            loadThumbnail(id, holder, coverUrl);
        }
        if (obj.getId() == selectedId) {
            selectedPosition = position;
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.tab_itme_selected_color));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg23));
        }
        holder.mCoverImageView.setTag(R.string.tag_ex, obj.getId());
    }

    // Falls back to the bundled cover image for this template id
    final void loadThumbnail(int id, ModuleListViewHolder holder, Object url) {
        // The error drawable is decoded from assets on every call, before the load starts; for id
        // 12 it reads bookCover/12.jpg.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.book_default_bg)
                .error(new BitmapDrawable(CommonUtils.getAssetBitmap(context, "bookCover/" + id + ".jpg")))
                .into(holder.mCoverImageView);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    public class ModuleListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cover_thumbnail)
        ImageView mCoverImageView;

        public ModuleListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stores the id only; row backgrounds change on the next bind.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
