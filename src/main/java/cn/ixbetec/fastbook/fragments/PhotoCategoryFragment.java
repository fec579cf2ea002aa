/*
 * Lists the photo albums and marks the selected one. The album list and the selected id come in
 * through the arguments made by newInstance and are read in onCreate. The activity sends row
 * clicks to clickAlbumSelect, which moves the mark and redraws the list. BucketAdapter reads the
 * fragment's buckets and selectedAlbumId directly, so any change to them shows at the next redraw.
 */
package cn.ixbetec.fastbook.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.api.models.objs.MediaStoreBucket;

/**
 * The album list over the photo picker: "全部相册" and one row per album with its cover and count.
 * A row's click (android:onClick="clickAlbumSelect", tag_index = position) reaches the activity,
 * which calls clickAlbumSelect here to move the mark.
 */
public class PhotoCategoryFragment extends Fragment {

    /**
     * Starts empty so the adapter still works when the arguments have no list.
     */
    private List<MediaStoreBucket> buckets = new ArrayList<>();
    /**
     * When null, the row whose id is the empty string gets the mark.
     */
    private String selectedAlbumId;
    private BucketAdapter adapter;

    public static PhotoCategoryFragment newInstance(List<MediaStoreBucket> buckets, String selectedAlbumId) {
        PhotoCategoryFragment fragment = new PhotoCategoryFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because the Bundle takes only ArrayList; buckets must not be
        // null.
        args.putParcelableArrayList("buckets", new ArrayList<>(buckets));
        args.putString("selectedAlbumId", selectedAlbumId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A list that is missing keeps the empty default rather than setting null.
            List<MediaStoreBucket> list = getArguments().getParcelableArrayList("buckets");
            if (list != null) {
                buckets = list;
            }
            selectedAlbumId = getArguments().getString("selectedAlbumId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_category, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_category);
        adapter = new BucketAdapter();
        listView.setAdapter(adapter);
        return view;
    }

    /**
     * Marks the album of the clicked row as the selected one.
     */
    public void clickAlbumSelect(View view) {
        // The row position stored by getView; the view must carry this tag, or the unboxing cast
        // fails.
        int position = (int) view.getTag(R.string.tag_index);
        // Only the id is kept, so the mark follows the album and not the row position.
        selectedAlbumId = buckets.get(position).getId();
        // The adapter is null before onCreateView; the new id is then used when the list is first
        // drawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class BucketAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return buckets.size();
        }

        @Override
        public Object getItem(int position) {
            return buckets.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as the id, since albums have no numeric id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when there is one, so each field below must be set again for
            // the new album.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_category, parent, false);
            MediaStoreBucket bucket = buckets.get(position);
            // The tag the click handler reads to find the album for this row.
            row.setTag(R.string.tag_index, position);
            ((TextView) row.findViewById(R.id.tv_category_name)).setText(bucket.getName());
            ((TextView) row.findViewById(R.id.tv_category_count)).setText(bucket.getTotalCount() + "张");
            ImageView cover = (ImageView) row.findViewById(R.id.iv_category_cover);
            // Glide is bound to this fragment, so loading stops when the fragment's lifecycle
            // ends.
            if (bucket.getPhotoUri() != null) {
                Glide.with(PhotoCategoryFragment.this).load(bucket.getPhotoUri()).centerCrop().into(cover);
            }
            // With selectedAlbumId "42", only the album whose id is "42" is marked; with null, the
            // album with the empty-string id is marked.
            boolean selected = selectedAlbumId == null ? "".equals(bucket.getId()) : selectedAlbumId.equals(bucket.getId());
            // INVISIBLE rather than GONE keeps the space, so rows do not shift when the mark
            // moves.
            row.findViewById(R.id.iv_category_selected).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            return row;
        }
    }
}
