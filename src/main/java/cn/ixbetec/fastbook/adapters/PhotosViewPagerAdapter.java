/*
 * Shows a list of PhotoModel items as ViewPager pages, one PhotoSelectView each, with the image
 * loaded by Glide from the photo's URI. The pager calls instantiateItem to build and add a page
 * and destroyItem to remove it, and it matches a page to its view by identity. getItemPosition
 * always answers POSITION_NONE, so each notifyDataSetChanged makes the pager rebuild its pages
 * instead of keeping any of them.
 */
package cn.ixbetec.fastbook.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.api.models.db.PhotoModel;
import cn.ixbetec.fastbook.views.photoselectview.PhotoSelectView;

import com.bumptech.glide.Glide;

import java.util.List;

public class PhotosViewPagerAdapter extends PagerAdapter{

    private final Context context;
    private List<PhotoModel> photos;

    public PhotosViewPagerAdapter(Context context,
                                  List<PhotoModel> photos){
        this.context=context;
        this.photos=photos;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        View obj = (View) object;
        ((ViewPager)container).removeView(obj);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager has no positions to instantiate.
        return photos!=null?photos.size():0;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        PhotoModel photo = photos.get(position);

        PhotoSelectView photoView = new PhotoSelectView(getContext());
        // The selection checkbox is hidden, but it still carries the photo under tag_obj.
        photoView.getCbSel().setTag(R.string.tag_obj,photo);
        photoView.getCbSel().setVisibility(View.GONE);

        // thumbnail(0.2f) shows a copy at 20% of the target size while the full image loads.
        Glide.with(getContext())
            .load(photo.getUri())
            .thumbnail(0.2f)
            .fitCenter()
            .into(photoView.getIvPhoto());
        ((ViewPager) container).addView(photoView);
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    protected Context getContext() {
        return context;
    }
}
