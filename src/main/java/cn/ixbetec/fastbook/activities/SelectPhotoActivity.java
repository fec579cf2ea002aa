/*
 * Lets the user pick photos grouped by day, optionally filtered by album, then either returns the
 * selection to the caller or arranges it into a photo book. onCreate loads the day groups and the
 * album list if SavePicInfoService reports the data ready; otherwise it shows a loading dialog
 * until a ReloadPhotosEvent starts the loads. Both loads run on the io scheduler and deliver to
 * the main thread, where showGroups feeds SelectPhotosAdapter and addBucket fills the list that
 * PhotoCategoryFragment shows. In book mode, clickDone groups the selection by age label or city,
 * turns each group into a publish resource and opens CreateBookActivity.
 */
package cn.ixbetec.fastbook.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.common.a.DateFormatter;
import cn.ixbetec.fastbook.App;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.adapters.SelectPhotosAdapter;
import cn.ixbetec.fastbook.api.models.db.PhotoModel;
import cn.ixbetec.fastbook.api.models.objs.ImgObj;
import cn.ixbetec.fastbook.api.models.objs.MediaStoreBucket;
import cn.ixbetec.fastbook.api.models.objs.PublishPreviewObj;
import cn.ixbetec.fastbook.api.models.objs.PublishResourceObj;
import cn.ixbetec.fastbook.api.response.PhotoGroupItem;
import cn.ixbetec.fastbook.events.CompressFinishedEvent;
import cn.ixbetec.fastbook.events.EventBusPoster;
import cn.ixbetec.fastbook.events.PhotoSelectionEvent;
import cn.ixbetec.fastbook.events.ReloadPhotosEvent;
import cn.ixbetec.fastbook.fragments.PhotoCategoryFragment;
import cn.ixbetec.fastbook.managers.interfaces.ActivityCallback;
import cn.ixbetec.fastbook.services.CompressPicService;
import cn.ixbetec.fastbook.services.SavePicInfoService;
import cn.ixbetec.fastbook.utils.PhotoHolder;
import cn.ixbetec.fastbook.utils.PhotoUtils;
import cn.ixbetec.fastbook.views.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.observables.GroupedObservable;
import rx.schedulers.Schedulers;

public class SelectPhotoActivity extends BaseAppCompatActivity implements ActivityCallback {

    /**
     * Request code for PhotoViewerActivity; onActivityResult matches it.
     */
    final int requestCodePreview = 102;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Bind(R.id.srl_refresh_layout)
    SwipeRefreshLayout srlRefreshLayout;

    @Bind(R.id.tv_category)
    TextView tvCategory;

    @Bind(R.id.tv_sel_count)
    TextView tvSelCount;

    /**
     * When true, clickDone returns the selection through setResult whenever no book is being
     * built.
     */
    private boolean forResult;
    /**
     * Tracks whether the album overlay is visible, so clickCategory knows whether to hide it or
     * show it.
     */
    boolean categoryShown = false;
    /**
     * Index 0 is the all-albums entry inserted by loadAlbums. addBucket appends one entry per
     * album after it and keeps the totals of index 0 up to date.
     */
    List<MediaStoreBucket> buckets = new ArrayList<>();
    // 选择的相册
    String selectedAlbumId = null;
    /**
     * Defaults to Integer.MAX_VALUE when the launch gives no max_count. It is passed as the limit
     * to the adapter and to the viewer.
     */
    int maxCount = Integer.MAX_VALUE;
    PhotoCategoryFragment categoryFragment;
    /**
     * Reference time for the age labels built in processSelected when bookTag is 1; it is 0 when
     * the launcher gave none.
     */
    long startTime = 0;
    private boolean firstLoad = true;

    /**
     * Same as launchForResultWithStartTime with a start time of 0. No bookTag is set, so clickDone
     * can only return the selection.
     */
    public static void launchForResult(Activity activity, int max_count, int requestCode) {
        launchForResultWithStartTime(activity, max_count, 0, requestCode);
    }

    public static void launchForResultWithStartTime(Activity activity, int max_count, long startTime, int requestCode) {
        Intent starter = new Intent(activity, SelectPhotoActivity.class);
        starter.putExtra("max_count", max_count);
        starter.putExtra("start_time", startTime);
        starter.putExtra("forResult", true);
        activity.startActivityForResult(starter, requestCode);
    }


    /**
     * No forResult flag is set, so clickDone does nothing while the selection is empty.
     */
    public static void launchForBook(Activity activity, int bookTag) {
        Intent starter = new Intent(activity, SelectPhotoActivity.class);
        starter.putExtra("bookTag", bookTag);
        activity.startActivity(starter);
    }

    /**
     * Fixes bookTag to 1, so the selection is grouped by age labels measured against startTime.
     */
    public static void launchWithStartTime(Activity activity, long startTime) {
        Intent starter = new Intent(activity, SelectPhotoActivity.class);
        starter.putExtra("bookTag", 1);
        starter.putExtra("start_time", startTime);
        activity.startActivity(starter);
    }

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        ButterKnife.bind(this);

        startService(new Intent(App.getInstance(), CompressPicService.class));
        forResult = getIntent().getBooleanExtra("forResult", false);
        maxCount = getIntent().getIntExtra("max_count", Integer.MAX_VALUE);
        startTime = getIntent().getLongExtra("start_time", 0);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(this);
        contentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentLayoutManager);
        // Pull-to-refresh is turned off; the list reloads only on a ReloadPhotosEvent or an album
        // change.
        srlRefreshLayout.setEnabled(false);

        updateSelectedCount(0);

        // If the data is not ready, the loads are deferred to the ReloadPhotosEvent handler, which
        // also dismisses this dialog.
        if (SavePicInfoService.dataLoaded) {
            loadDates();
            loadAlbums();
        } else {
            if (loadingDialog==null) {
                loadingDialog = LoadingDialog.newInstance();
            }
            loadingDialog.setMessage("正在加载...");
            loadingDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Builds one MediaStoreBucket per album together with its photo count. The count query for
     * each album runs on the io scheduler before the bucket reaches addBucket on the main thread.
     */
    private void loadAlbums() {
        // buckets is only changed on the main thread, where the album overlay reads it.
        addSubscription(PhotoModel.getAllBuckets()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> buckets.add(0, new MediaStoreBucket("", "全部相册", null)))
                .observeOn(Schedulers.io())
                .map(photoModel -> {
                    MediaStoreBucket bucket = new MediaStoreBucket(photoModel.getBucketId(), photoModel.getBucketDisplayName(), photoModel.getUri());
                    int count = (int) PhotoModel.getCountFrom(photoModel.getBucketId());
                    bucket.setTotalCount(count);
                    return bucket;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::addBucket, SelectPhotoActivity::ignoreAlbumError));
    }

    /**
     * Example: albums of 3 and 5 photos leave entry 0 with a total of 8, and its cover is the
     * first album that has a photo uri.
     */
    void addBucket(MediaStoreBucket mediaStoreBucket) {
        buckets.add(mediaStoreBucket);
        if (buckets.get(0).getPhotoUri() == null) {
            buckets.get(0).setPhotoUri(mediaStoreBucket.getPhotoUri());
        }
        buckets.get(0).setTotalCount(buckets.get(0).getTotalCount() + mediaStoreBucket.getTotalCount());
    }

    static void ignoreAlbumError(Throwable t) {
    }

    /**
     * Turns each date row of the current album into the group of that day's photos and drops days
     * with no photos. The adapter data is then replaced with the whole list at once.
     */
    private void loadDates() {
        addSubscription(PhotoModel.getAllDateString(selectedAlbumId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(SelectPhotoActivity::getDateString)
                .map(SelectPhotoActivity::buildGroupItem)
                .filter(SelectPhotoActivity::isValidGroup)
                .toList().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showGroupsFromDates, SelectPhotoActivity::ignoreDateError));
    }

    static String getDateString(PhotoModel photoModel) {
        return photoModel.getStringDate();
    }

    static void ignoreDateError(Throwable m) {
    }

    /**
     * Reloads the groups for one album. An empty id, as carried by the all-albums entry, queries
     * each day's photos without an album filter.
     */
    private void loadPhotosByDate(String albumId) {
        addSubscription(Observable.just(albumId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(album -> PhotoModel.getAllDateString(album))
                .map(photoModel -> new PhotoGroupItem(DateFormatter.formatTime("yyyy.MM.dd", photoModel.getDateTaken()),
                        TextUtils.isEmpty(albumId) ? PhotoModel.getAllFrom(photoModel.getStringDate())
                                : PhotoModel.getAllFrom(albumId, photoModel.getStringDate())))
                .toList().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showGroupsFromAlbum, SelectPhotoActivity::ignoreGroupError));
    }

    /**
     * Returns null for a day with no photos so that isValidGroup can drop it. The label is
     * formatted as year.month.day from the date taken of the first photo.
     */
    static PhotoGroupItem buildGroupItem(String day) {
        List<PhotoModel> photos = PhotoModel.getAllFrom(day);
        if (photos != null && photos.size() > 0)
            return new PhotoGroupItem(DateFormatter.formatTime("yyyy.MM.dd", photos.get(0).getDateTaken()), photos);
        return null;
    }

    static Boolean isValidGroup(PhotoGroupItem o) {
        return o != null;
    }

    void showGroupsFromDates(List<PhotoGroupItem> items) {
        showGroups(items);
    }

    private void showGroupsFromAlbum(List<PhotoGroupItem> items) {
        showGroups(items);
    }

    static void ignoreGroupError(Throwable t) {
    }


    SelectPhotosAdapter adapter;

    /**
     * The adapter is created once, with maxCount; later loads swap its data and redraw the whole
     * list.
     */
    void showGroups(List<PhotoGroupItem> items) {
        if (adapter == null) {
            adapter = new SelectPhotosAdapter(this, items, maxCount);
            rvContent.setAdapter(adapter);
        } else {
            adapter.setData(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The fragment is created lazily on first show and is only hidden or shown afterwards, so it
     * keeps its state between toggles. Each change fades in or out.
     */
    public void clickCategory(View view) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        if (categoryShown) {
            ft.hide(categoryFragment);
            categoryShown = false;
        } else {
            if (categoryFragment == null) {
                categoryFragment = PhotoCategoryFragment.newInstance(buckets, selectedAlbumId);
                ft.add(R.id.fl_container, categoryFragment);
            } else {
                ft.show(categoryFragment);
            }
            categoryShown = true;
        }
        ft.commit();
    }

    public void clickAlbumSelect(View view) {
        // The bucket index comes from the tag on the tapped view. The all-albums entry has an
        // empty but non-null id, so it also passes the check and reloads every photo.
        int position = (int) view.getTag(R.string.tag_index);
        selectedAlbumId = buckets.get(position).getId();
        if (selectedAlbumId != null) {
            loadPhotosByDate(selectedAlbumId);
            tvCategory.setText(buckets.get(position).getName());
            categoryFragment.clickAlbumSelect(view);
            // Passing through clickCategory while the overlay is shown hides it and clears
            // categoryShown.
            if (categoryShown) clickCategory(tvCategory);
        }
    }


    @Subscribe
    public void onEvent(PhotoSelectionEvent event) {
        updateSelectedCount(event.count);
    }

    @Subscribe
    public void onEvent(ReloadPhotosEvent event) {
        if (loadingDialog != null) loadingDialog.dismiss();
        loadDates();
        loadAlbums();
    }

    private void updateSelectedCount(int size) {
        tvSelCount.setText(Html.fromHtml("全部已选" + size + "张"));
    }

    /**
     * Flattens every group, in display order, into one list so the viewer can page across days;
     * the index of the tapped photo in that list is the start page. PhotoHolder carries both lists
     * to PhotoViewerActivity and is cleared in onDestroy.
     */
    public void clickPhotoView(View view) {
        PhotoModel model = (PhotoModel) view.getTag(R.string.tag_obj);
        List<PhotoModel> photoModels = new ArrayList<>(10);
        for (PhotoGroupItem item : adapter.getData()) {
            photoModels.addAll(item.getImgList());
        }
        PhotoHolder.getInstance().setPrimaryPhotos(photoModels);
        PhotoHolder.getInstance().setSecondaryPhotos(adapter.getSelectedPhotos());
        PhotoViewerActivity.launch(SelectPhotoActivity.this, photoModels.indexOf(model), maxCount, requestCodePreview);
    }

    private int bookTag;

    /**
     * bookTag is -1 unless a book launcher set it. Book mode with a non-empty selection builds the
     * book. Otherwise a result-mode launch returns the selection as sel_img, and any other case
     * does nothing.
     */
    public void clickDone(View view) {
        bookTag = getIntent().getIntExtra("bookTag", -1);
        if (bookTag != -1 && adapter.getSelectedPhotos().size() > 0) {
            processSelected(adapter.getSelectedPhotos(), bookTag);
        } else {
            if (forResult) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("sel_img", (ArrayList<? extends Parcelable>) adapter.getSelectedPhotos());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the lists handed to PhotoViewerActivity through PhotoHolder.
        PhotoHolder.getInstance().clearAll();
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * The viewer's returned list replaces the adapter's selection and the count label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case requestCodePreview:
                if (resultCode == RESULT_OK && data != null) {
                    List<PhotoModel> selectedPhotos = data.getParcelableArrayListExtra("result_select_image_list");
                    adapter.setSelectedPhotos(selectedPhotos);
                    adapter.notifyDataSetChanged();
                    updateSelectedCount(selectedPhotos.size());
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onEvent(CompressFinishedEvent event) {

    }

    /**
     * Groups the selection by a key: bookTag 1 uses the age label from startTime, 2 uses the
     * photo's city, and any other tag puts every photo in one group with an empty key. Each
     * distinct key yields one group, stored in the map. On completion processGroups builds the
     * book, and a failure dismisses the dialog and shows a toast.
     */
    private void processSelected(List<PhotoModel> selectedPhotos, int bookTag) {
        HashMap<String, GroupedObservable<String, PhotoModel>> map = new HashMap<>();
        addSubscription(Observable.from(selectedPhotos)
                .groupBy(photoModel -> {
                            if (bookTag == 1) {
                                return PhotoUtils.getAgeLabel(photoModel, startTime);
                            } else if (bookTag == 2) {
                                return photoModel.getCity();
                            } else {
                                return "";
                            }
                        }
                ).doOnSubscribe(this::showProcessingDialog)
                .subscribe(group -> putGroup(map, group), this::onPublishError, () -> processGroups(map, bookTag)));

    }


    final void showProcessingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "");
        loadingDialog.setMessage("正在整理照片...");
    }

    static void putGroup(HashMap<String, GroupedObservable<String, PhotoModel>> map, GroupedObservable<String, PhotoModel> g) {
        map.put(g.getKey(), g);
    }

    void onPublishError(Throwable throwable) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Toast.makeText(SelectPhotoActivity.this, "一键成书失败, 请重试！",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Groups are handed on in HashMap iteration order, which is unspecified; createPreview later
     * reverses that order.
     */
    void processGroups(HashMap<String, GroupedObservable<String, PhotoModel>> map, int bookTag) {
        buildPublishBooks(map.values(), bookTag);
    }

    /**
     * concatMap handles one group at a time, so the resources keep the order of the groups. The
     * whole chain runs on the io scheduler, and only the finished preview reaches the main thread.
     */
    private void buildPublishBooks(Collection<GroupedObservable<String, PhotoModel>> groups, int bookTag) {
        addSubscription(
                Observable.from(groups)
                        .concatMap(this::loadGroupImages)
                        .map(SelectPhotoActivity::buildResourceObj)
                        .toList()
                        .map(list -> createPreview(bookTag, list))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(preview -> {
                            onPublishSuccess(bookTag, preview);
                        }, this::logPublishError));
    }

    /**
     * The section key is read from the first image, which toImgObj stamped with the key of its
     * group.
     */
    static PublishResourceObj buildResourceObj(List<ImgObj> imgObjs) {
        return PhotoUtils.buildPublishResource(imgObjs, imgObjs.get(0).getGroupKey());
    }

    /**
     * The list is reversed in place before it is attached, and the preview
     * is posted on EventBusPoster before it is returned.
     */
    static PublishPreviewObj createPreview(int bookTag, List<PublishResourceObj> list) {
        PublishPreviewObj previewObj = new PublishPreviewObj();
        previewObj.setIsCover(1);
        previewObj.setPodType(8);
        previewObj.setTag(bookTag);
        Collections.reverse(list);
        previewObj.setResourceObjs(list);
        EventBusPoster.getInstance().setPreviewObj(previewObj);
        return previewObj;
    }

    /**
     * Only bookTag is passed to CreateBookActivity; createPreview already stored the preview
     * itself on EventBusPoster.
     */
    void onPublishSuccess(int bookTag, PublishPreviewObj previewObj) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        CreateBookActivity.launch(SelectPhotoActivity.this, bookTag);
    }

    /**
     * Handles failures in the building stage; unlike onPublishError, it also logs the message.
     */
    private void logPublishError(Throwable throwable) {
        Log.d(tag, "transGroup: " + throwable.getMessage());
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Toast.makeText(SelectPhotoActivity.this, "一键成书失败, 请重试！",
                Toast.LENGTH_SHORT).show();
    }


    Observable<List<ImgObj>> loadGroupImages(GroupedObservable<String, PhotoModel> group) {
        return group.map(model -> toImgObj(group, model)).toList();
    }

    /**
     * A photo whose thumbnail file is missing is handed to EventBusPoster before conversion. The
     * group key is set on the ImgObj so that buildResourceObj can label the section.
     */
    static ImgObj toImgObj(GroupedObservable<String, PhotoModel> group, PhotoModel photoModel) {
        if (!new File(photoModel.getThumbPath()).exists()) {
            EventBusPoster.getInstance().addPhoto(photoModel);
        }
        ImgObj imgObj = photoModel.getImgObj();
        imgObj.setGroupKey(group.getKey());
        return imgObj;
    }
}
