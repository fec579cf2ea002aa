/*
 * The photo list comes from the PhotoHolder singleton; only the start index and the limit travel
 * in the intent. The selection starts as a copy of PhotoHolder's secondary list. It is edited here
 * and returned only through the result intent. showPage refreshes the title, the checkbox and the
 * done count, and it is called on every page change and after every toggle.
 */
package cn.ixbetec.fastbook.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.adapters.PhotosViewPagerAdapter;
import cn.ixbetec.fastbook.api.models.db.PhotoModel;
import cn.ixbetec.fastbook.utils.PhotoHolder;

/**
 * Pages through the picker's photos (PhotoHolder primary) from the tapped one; the checkbox
 * selects or unselects the shown photo within maxCount. "完成" returns the selection as
 * "result_select_image_list".
 */
public class PhotoViewerActivity extends BaseAppCompatActivity {

    private List<PhotoModel> photos;
    private ArrayList<PhotoModel> selected;
    private int maxCount;
    private ViewPager viewPager;
    private CheckBox cbSelect;
    private TextView tvDone;
    private Toolbar toolbar;

    /**
     * PhotoHolder must already hold the photos before launch, because the intent does not carry
     * them.
     */
    public static void launch(Activity activity, int startIndex, int maxCount, int requestCode) {
        Intent intent = new Intent(activity, PhotoViewerActivity.class);
        intent.putExtra("start_index", startIndex);
        intent.putExtra("max_count", maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager = (ViewPager) findViewById(R.id.vp_photos);
        cbSelect = (CheckBox) findViewById(R.id.cb_select);
        tvDone = (TextView) findViewById(R.id.tv_done);

        List<PhotoModel> all = PhotoHolder.getInstance().getPrimaryPhotos();
        // The primary list is used as it is, not copied.
        photos = all == null ? new ArrayList<PhotoModel>() : all;
        List<PhotoModel> sel = PhotoHolder.getInstance().getSecondaryPhotos();
        // Because this is a copy, unselecting a photo here does not change PhotoHolder's secondary
        // list.
        selected = sel == null ? new ArrayList<PhotoModel>() : new ArrayList<>(sel);
        // Without a max_count extra, the limit is Integer.MAX_VALUE, which is in effect unlimited.
        maxCount = getIntent().getIntExtra("max_count", Integer.MAX_VALUE);

        viewPager.setAdapter(new PhotosViewPagerAdapter(this, photos));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // A negative start index is clamped to 0. showPage is then called directly, because
        // selecting the page that is already shown (for example page 0) sends no onPageSelected.
        int start = Math.max(0, getIntent().getIntExtra("start_index", 0));
        viewPager.setCurrentItem(start, false);
        showPage(start);
    }

    private void showPage(int position) {
        // For example, position 2 of 5 photos gives the title "3/5".
        toolbar.setTitle((position + 1) + "/" + photos.size());
        // The bounds check keeps an empty list from throwing; in that case the box stays
        // unchecked. Membership is tested with PhotoModel's equals.
        cbSelect.setChecked(position < photos.size() && selected.contains(photos.get(position)));
        tvDone.setText("完成(" + selected.size() + ")");
    }

    /**
     * The checkbox's current state is taken as the wanted one: checked adds the shown photo,
     * unchecked removes it.
     */
    public void clickSelect(View view) {
        int position = viewPager.getCurrentItem();
        if (position >= photos.size()) {
            return;
        }
        PhotoModel photo = photos.get(position);
        if (cbSelect.isChecked()) {
            // With maxCount 9 and 9 photos already selected, checking a tenth shows the toast and
            // unchecks the box again.
            if (selected.size() + 1 > maxCount) {
                Toast.makeText(this, "最多只能选" + maxCount + "张照片", Toast.LENGTH_SHORT).show();
                cbSelect.setChecked(false);
                return;
            }
            // The contains check keeps the same photo from being added twice.
            if (!selected.contains(photo)) {
                selected.add(photo);
            }
        } else {
            selected.remove(photo);
        }
        showPage(position);
    }

    public void clickDone(View view) {
        Intent intent = new Intent();
        // The whole selection is returned, including any photos selected before this screen was
        // opened.
        intent.putParcelableArrayListExtra("result_select_image_list", selected);
        setResult(RESULT_OK, intent);
        finish();
    }
}
