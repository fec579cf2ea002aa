/*
 * Runs the main screen: it fetches the books for the user id in UserPrefs, keeps only those with
 * pod type 8 and shows them in a vertical list, or a two-column grid of mock images when none
 * remain. Book actions arrive as view click handlers and as EventBus events, and lead to delete,
 * share or print requests; printing chains a print-status request into a print-property request,
 * with selectedBook and loadingDialog shared across those callbacks. On creation it also requests
 * permissions, caches the district list in the local database once, and starts or stops the
 * picture upload service as Wi-Fi connects or drops.
 */
package cn.ixbetec.fastbook.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.common.a.DensityUtils;
import cn.ixbetec.common.a.ShareHelper;
import cn.ixbetec.fastbook.App;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.adapters.MainAdapter;
import cn.ixbetec.fastbook.adapters.RecyclerGridAdapter;
import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.db.AppDatabase;
import cn.ixbetec.fastbook.api.models.db.DistrictModel;
import cn.ixbetec.fastbook.api.models.objs.BookObj;
import cn.ixbetec.fastbook.api.models.objs.MainImageObj;
import cn.ixbetec.fastbook.api.response.DistrictListResponse;
import cn.ixbetec.fastbook.api.response.LessResponse;
import cn.ixbetec.fastbook.api.response.TimeBookResponse;
import cn.ixbetec.fastbook.api.wrappers.ImageUrlHolder;
import cn.ixbetec.fastbook.api.wrappers.LessResponseHolder;
import cn.ixbetec.fastbook.api.wrappers.ViewWrapper;
import cn.ixbetec.fastbook.events.BookActionEvent;
import cn.ixbetec.fastbook.events.RefreshEvent;
import cn.ixbetec.fastbook.managers.interfaces.ActivityCallback;
import cn.ixbetec.fastbook.services.SavePicInfoService;
import cn.ixbetec.fastbook.services.UploadAllPicService;
import cn.ixbetec.fastbook.utils.UserPrefs;
import cn.ixbetec.fastbook.utils.glide.CircleTransform;
import cn.ixbetec.fastbook.utils.rx.RxSchedulers;
import cn.ixbetec.fastbook.views.ShareDialog;
import cn.ixbetec.fastbook.views.TFDialog;
import cn.ixbetec.fastbook.views.dialog.CartPrintPropertyDialog;
import cn.ixbetec.fastbook.views.dialog.LoadingDialog;
import cn.ixbetec.fastbook.views.drawable.ImagePlaceholders;

import com.bumptech.glide.Glide;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class MainActivity extends BaseAppCompatActivity implements ActivityCallback {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Bind(R.id.srl_refresh_layout)
    SwipeRefreshLayout srlRefreshLayout;
    @Bind(R.id.fb_add)
    FloatingActionButton fbAdd;

    /**
     * Fixed when the activity is built and used only as the grid adapter's data.
     */
    final List<MainImageObj> mockImages = MainImageObj.getMockObjs();

    private MainAdapter mainAdapter;
    private RecyclerGridAdapter gridAdapter;
    /**
     * The same list instance is handed to MainAdapter and is cleared, refilled and shrunk in place
     * rather than replaced, so each change is followed by a notify call.
     */
    private List<BookObj> bookList = new ArrayList<>();
    /**
     * Shared by the first book load and the print flow; both dismiss it when their request ends.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created on first need and reused for codes 8803 and 8804, with its message overwritten each
     * time.
     */
    private TFDialog limitDialog;
    /**
     * Set by clickApplyPrint before requestPrint, then read by every print callback to get the
     * book's id, type, pod type and cover.
     */
    private BookObj selectedBook;
    /**
     * Zero means no back press recorded yet, which shouldExitOnBack treats as never exiting.
     */
    private long lastBackPressTime;
    private NetworkChangeReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // setLogo puts an ImageView into the toolbar; loadToolbarLogo later finds that view, so
        // this must run first.
        getSupportActionBar().setLogo(ImagePlaceholders.create(UserPrefs.getUsername()));
        getSupportActionBar().setTitle(R.string.app_name);

        srlRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorPrimary);
        // Pull-to-refresh reloads the books; stopRefreshing turns the spinner off when the request
        // ends.
        srlRefreshLayout.setOnRefreshListener(this::loadBooks);

        loadToolbarLogo(UserPrefs.getAvatar());
        registerNetworkReceiver();

        // Shown before loadBooks so it covers the first fetch; loadBooks' doOnTerminate dismisses
        // it on success or failure.
        loadingDialog = LoadingDialog.newInstance();
        loadingDialog.show(getSupportFragmentManager(), "");

        loadBooks();
        loadDistricts();

        // All four permissions are asked for together and the result arrives as one Boolean;
        // errors go to ignoreError, so no dialog appears on failure.
        com.tbruyelle.rxpermissions.RxPermissions.getInstance(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .subscribe(this::onPermissionResult, MainActivity::ignoreError);

    }

    /**
     * permission callback
     */
    void onPermissionResult(Boolean isGrant) {
        // When granted, the picture-info service starts; otherwise the dialog offers app settings
        // or closing the activity.
        if (isGrant) {
            startService(new Intent(App.getInstance(), SavePicInfoService.class));
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("出书神器需要赋予存储和相机的权限，才能正常使用。")
                    .setPositiveButton("确定", this::onSettingsClick)
                    .setNegativeButton("取消", this::onExitClick)
                    .create().show();
        }
    }

    /**
     * go to setting
     */
    final void onSettingsClick(DialogInterface dialog, int which) {
        openAppSettings();
    }

    /**
     * exit listener
     */
    void onExitClick(DialogInterface dialog, int which) {
        finish();
    }

    final static void ignoreError(Throwable throwable) {
        // nothing to do
    }

    /**
     * load districts data
     */
    private void loadDistricts() {
        // Any stored district row means the list was already saved, so the network fetch happens
        // only while the table is empty.
        DistrictModel district = (DistrictModel) new com.raizlabs.android.dbflow.sql.language.Select().from(DistrictModel.class).querySingle();
        if (null == district) {
            // Observing on the io scheduler keeps saveDistricts' database writes off the main
            // thread; failed responses are dropped by the filter and errors are discarded.
            addSubscription(apiService.getLocationList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .filter(response -> response.success())
                    .subscribe(this::saveDistricts, MainActivity::ignoreErrorSilently));
        }
    }

    void saveDistricts(DistrictListResponse response) {
        // All districts are saved in one transaction on the given database wrapper.
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new com.raizlabs.android.dbflow.structure.database.transaction.ITransaction() {
            @Override
            public void execute(com.raizlabs.android.dbflow.structure.database.DatabaseWrapper databaseWrapper) {
                for (DistrictModel model : response.getDataList()) {
                    model.save(databaseWrapper);
                }
            }
        });
    }

    final static void ignoreErrorSilently(Throwable throwable) {
        // nothing to do
    }

    private void openAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI makes the settings screen open on this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private void loadToolbarLogo(String avatar) {
        // If the toolbar has no ImageView child, the avatar is not loaded and nothing changes.
        ImageView imageView = findToolbarImage(toolbar);
        if (null != imageView) {
            Toolbar.LayoutParams params = (Toolbar.LayoutParams) imageView.getLayoutParams();
            // Resizes the logo view to 48dp square with the normal view spacing on its right.
            params.width = DensityUtils.dpToPx(getResources(), 48.0F);
            params.height = DensityUtils.dpToPx(getResources(), 48.0F);
            params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.view_space_normal);
            imageView.setLayoutParams(params);
            imageView.setOnClickListener(this::openMine);

            // The username-based placeholder shows while the avatar loads, and the circle
            // transform crops the loaded image round.
            Glide.with(this)
                    .load(avatar)
                    .placeholder(ImagePlaceholders.create(UserPrefs.getUsername()))
                    .transform(new CircleTransform(this))
                    .into(imageView);
        }
    }

    void openMine(View v) {
        MineActivity.start(this);
    }

    public void clickBookCover(View v) {
        // The clicked view must carry its BookObj under the tag_obj tag.
        BookObj book = (BookObj) v.getTag(R.string.tag_obj);
        PodActivity.startSimple(this, book.getBookId(), book.getBookType(), 1);
    }

    public void clickAlterCover(View v) {
        BookObj book = (BookObj) v.getTag(R.string.tag_obj);
        EditBookTemplateActivity.launch(this, book);
    }

    public void clickApplyPrint(View v) {
        // Stored so the print callbacks that follow can read the book after this view is gone.
        selectedBook = (BookObj) v.getTag(R.string.tag_obj);
        requestPrint();
    }

    /**
     * Switches the list between modes, building a mode's adapter only when it has none and
     * otherwise just notifying it. Dropping the other mode's adapter means a later switch back
     * rebuilds its layout manager too. Example: a first non-empty load creates the list; a later
     * non-empty load only notifies; an empty load creates the grid and nulls mainAdapter, so the
     * next non-empty load creates a fresh list adapter.
     */
    private void updateAdapter(boolean isList) {
        if (isList) {
            if (null == mainAdapter) {
                mainAdapter = createListAdapter();
            } else {
                mainAdapter.notifyDataSetChanged();
            }
            gridAdapter = null;
        } else {
            if (null == gridAdapter) {
                gridAdapter = createGridAdapter();
            } else {
                gridAdapter.notifyDataSetChanged();
            }
            mainAdapter = null;
        }
        // The add button is shown only in list mode.
        fbAdd.setVisibility(isList ? View.VISIBLE : View.GONE);
    }

    private RecyclerGridAdapter createGridAdapter() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvContent.setLayoutManager(layoutManager);
        RecyclerGridAdapter gridAdapter = new RecyclerGridAdapter(mockImages);
        rvContent.setAdapter(gridAdapter);
        // Pull-to-refresh is turned off while the mock grid shows and turned back on by
        // createListAdapter.
        srlRefreshLayout.setEnabled(false);
        return gridAdapter;
    }

    private MainAdapter createListAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        MainAdapter adapter = new MainAdapter(this, bookList);
        rvContent.setAdapter(adapter);
        srlRefreshLayout.setEnabled(true);
        return adapter;
    }

    public void clickMain(View v) {
        // The view's tag_ex tag holds an int index: 1 opens the birthday screen, any other value
        // opens photo selection for that index.
        int index = (int) v.getTag(R.string.tag_ex);
        // Restarts the picture-info service only when its static running flag is false.
        if (!SavePicInfoService.running) {
            startService(new Intent(App.getInstance(), SavePicInfoService.class));
        }
        if (index == 1) {
            SetBirthdayActivity.start(this);
        } else {
            SelectPhotoActivity.launchForBook(this, index);
        }
    }

    @Subscribe
    public void clickDel(BookActionEvent event) {
        // clickDel and clickShare both receive every BookActionEvent and each acts only on its own
        // view id, so one event triggers at most one of them.
        if (event.getId() == R.id.del) {
            final BookObj bookObj = event.getBook();
            if (null != bookObj) {
                final TFDialog dialog = TFDialog.newInstance();
                dialog.setTitle("提示");
                dialog.setMessage("确定删除?");
                dialog.setPositiveButton("确定", v -> confirmDelete(dialog, bookObj, v));
                dialog.setNegativeButton("取消", v -> dismissDialog(dialog, v));
                dialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    final void confirmDelete(TFDialog dialog, BookObj bookObj, View view) {
        dialog.dismiss();
        // The book type goes to the server as a string.
        addSubscription(apiService.deleteAlbum(bookObj.getBookId(), String.valueOf(bookObj.getBookType()))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onDeleteResult(bookObj, response), this::onDeleteError));
    }

    void onDeleteResult(BookObj bookObj, BaseResponse response) {
        if (response.success()) {
            // The index is read before removal; after bookList.remove, indexOf would return -1 and
            // the wrong row would be notified.
            mainAdapter.notifyItemRemoved(bookList.indexOf(bookObj));
            bookList.remove(bookObj);
            // Removing the last book switches the screen to the mock grid.
            if (bookList.size() == 0) {
                updateAdapter(false);
            }
        }
        // The server's info message is shown whether the delete succeeded or not.
        Toast.makeText(this, response.info, Toast.LENGTH_SHORT).show();
    }

    final void onDeleteError(Throwable throwable) {
        // A failed delete is only logged, with no message to the user.
        Log.d(tag, "clickDel: " + throwable.getMessage());
    }

    final static void dismissDialog(TFDialog dialog, View view) {
        dialog.dismiss();
    }

    @Subscribe
    public void clickShare(BookActionEvent event) {
        if (event.getId() == R.id.share) {
            final BookObj bookObj = event.getBook();
            // When the book has no cover image, the path ShareHelper.saveImageToCache returns for
            // the launcher icon is shared instead.
            new ShareDialog(this)
                    .share(bookObj.getShareTitle(),
                            bookObj.getShareContent(1),
                            TextUtils.isEmpty(bookObj.getCoverImage()) ?
                                    ShareHelper.saveImageToCache(MainActivity.this, R.mipmap.ic_launcher)
                                    : bookObj.getCoverImage(),
                            bookObj.getShareUrl(1));
        }
    }

    final void loadBooks() {
        // doOnTerminate runs on completion and on error alike, so the refresh spinner and loading
        // dialog always stop.
        addSubscription(apiService.getMyBookList(UserPrefs.getUid())
                .compose(RxSchedulers.applySchedulers())
                .doOnTerminate(this::stopRefreshing)
                .subscribe(this::onBooksLoaded, this::onLoadBooksError));
    }

    final void stopRefreshing() {
        srlRefreshLayout.setRefreshing(false);
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    void onBooksLoaded(TimeBookResponse response) {
        // A failed response shows its info text and leaves the current list and adapter as they
        // are.
        if (!response.success()) {
            showToast(response.info);
        } else {
            bookList.clear();
            for (BookObj bookObj : response.getDataList()) {
                // Only pod type 8 books are kept: books of pod types 8, 2 and 8 give a list of two
                // in list mode, while one of pod type 2 alone leaves the list empty and shows the
                // grid.
                if (bookObj.getPodType() == 8) {
                    bookList.add(bookObj);
                }
            }
            if (bookList.size() > 0)
                updateAdapter(true);
            else
                updateAdapter(false);
        }
    }

    final void onLoadBooksError(Throwable throwable) {
        showToastRes(R.string.state_error_timeout);
    }

    /**
     * Re-checks Wi-Fi on each connectivity broadcast, so the upload service runs only while Wi-Fi
     * is connected.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean isWifiAvailable = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
            if (isWifiAvailable) {
                UploadAllPicService.start(App.getInstance());
            } else {
                UploadAllPicService.stop(App.getInstance());
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in onCreate is released here; the null check covers a receiver
        // that was never registered.
        if (null != networkReceiver) {
            unregisterReceiver(networkReceiver);
        }
        if (null != loadingDialog)
            loadingDialog.dismiss();
    }

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        registerReceiver(networkReceiver, filter);
    }

    @Subscribe
    public void onEvent(ImageUrlHolder holder) {
        // An empty avatar URL is ignored; any other reloads the toolbar avatar.
        if (!TextUtils.isEmpty(holder.getImageUrl())) {
            loadToolbarLogo(holder.getImageUrl());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new Intent reaching this running activity reloads the book list.
        loadBooks();
    }

    @Subscribe
    public void onEvent(LessResponseHolder holder) {
        // Only holders with position 0 are handled: success opens order confirmation for the
        // returned order id, failure shows the server's message.
        if (null != holder && holder.position == 0) {
            if (holder.response.success()) {
                MyOrderConfirmActivity.start(this, holder.response.getOrderId());
            } else {
                Toast.makeText(MainActivity.this, holder.response.info, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        loadBooks();
    }

    /*
    * 申请打印
    * */
    private void requestPrint() {
        // Recreates the loading dialog only when none exists, then shows it for the print-status
        // request.
        if (null == loadingDialog) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "");
        addSubscription(apiService.getPrintStatus(selectedBook.getBookId(), String.valueOf(selectedBook.getBookType()))
                .compose(RxSchedulers.applySchedulers())
                .doOnTerminate(this::dismissPrintLoading)
                .subscribe(this::onPrintCodeResponse, this::onPrintError));
    }

    final void dismissPrintLoading() {
        // Runs when the status stream ends, after onPrintCodeResponse has handled the response,
        // whichever branch it took.
        loadingDialog.dismiss();
    }

    /**
     * 获取打印码-结果
     */
    void onPrintCodeResponse(LessResponse response) {
        if (response.success()) {
            showPrintCodeDialog(response);
        } else {
            Toast.makeText(MainActivity.this, response.info, Toast.LENGTH_SHORT).show();
        }
    }

    final void onPrintError(Throwable throwable) {
        Toast.makeText(MainActivity.this, "服务器返回失败", Toast.LENGTH_SHORT).show();
    }


    private void showPrintCodeDialog(LessResponse response) {
        switch (response.getPrintCode()) {
            // Codes 8800 and 8801 go on to the print-property request, which passes the code on.
            // 8805 only closes the loading dialog. Unknown codes leave it as it is.
            case 8800:
                requestCartPrint(8800);
                break;
            case 8801:
                requestCartPrint(8801);
                break;
            case 8802://不够印刷张数
            {
                // The message shows the returned page count. A book of type 0 whose pod type is
                // not 8 gets only a cancel button; any other book gets a confirm button, and a pod
                // type 8 book also gets the cannot-print message. For example, type 0 with pod
                // type 8 takes the second branch and gets the replacement message.
                loadingDialog.dismiss();
                TFDialog tipDialog = TFDialog.newInstance();
                tipDialog.setMessage(String.format(getString(R.string.cart_print_code_limit_less),
                        "时光书", String.valueOf(response.getPageCount())));
                if (selectedBook.getBookType() == 0 && selectedBook.getPodType() != 8) {
                    tipDialog.setNegativeButton("取消", v -> cancelDialog(tipDialog, v));
                } else {
                    if (selectedBook.getPodType() == 8) {
                        tipDialog.setMessage(String.format(getString(R.string.cart_print_code_limit_less_can_not_print),
                                "时光书", String.valueOf(response.getPageCount())));
                    }
                    tipDialog.setPositiveButton("确定", v -> closeDialog(tipDialog, v));
                }
                tipDialog.show(getSupportFragmentManager(), "dialog");
            }

            break;
            case 8803://超过页数限制
                loadingDialog.dismiss();
                // The shared limit dialog shows the page count from the response.
                if (null == limitDialog) {
                    limitDialog = TFDialog.newInstance();
                }
                limitDialog.setMessage(String.format(getString(R.string.cart_print_code_limit_more), String.valueOf(response.getPageCount())));
                limitDialog.show(getSupportFragmentManager(), "dialog");
                break;
            case 8804://封面或者内页被删除
                loadingDialog.dismiss();
                if (null == limitDialog) {
                    limitDialog = TFDialog.newInstance();
                }
                limitDialog.setMessage(getString(R.string.cart_print_code_limit_had_delete));
                limitDialog.show(getSupportFragmentManager(), "dialog");
                break;
            case 8805:
                loadingDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * cancelDialog and closeDialog both only dismiss the dialog; they back the cancel and confirm
     * buttons of the 8802 dialog.
     */
    final static void cancelDialog(TFDialog dialog, View view) {
        dialog.dismiss();
    }

    final static void closeDialog(TFDialog dialog, View view) {
        dialog.dismiss();
    }

    public void doDialogItemClick(View view) {
        // Posts the clicked view, wrapped in a ViewWrapper, on the default EventBus for its
        // subscribers to handle.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ViewWrapper(view));
    }

    /*
    * 获取印刷属性
    * */
    private void requestCartPrint(final int printCode) {
        // The print code from the status step is captured by the lambda and passed to
        // onCartPrintResponse unchanged.
        addSubscription(apiService.getParamList(selectedBook.getBookId(), String.valueOf(selectedBook.getBookType()))
                .compose(RxSchedulers.applySchedulers())
                .doOnTerminate(this::dismissCartLoading)
                .subscribe(response -> onCartPrintResponse(printCode, response), this::onCartPrintError));
    }

    final void dismissCartLoading() {
        // Dismisses the loading dialog when the property request ends, including on failure, where
        // onCartPrintResponse only shows a toast.
        loadingDialog.dismiss();
    }

    void onCartPrintResponse(int printCode, LessResponse response) {
        if (response.success()) {
            loadingDialog.dismiss();
            // The dialog gets the property list together with the book's id, type, cover and the
            // print code.
            CartPrintPropertyDialog.newInstance(null, null,
                    response.getDataList(), selectedBook.getBookId(),
                    String.valueOf(selectedBook.getBookType()), 0, printCode, selectedBook.getCoverImage(), 4).show(getSupportFragmentManager(), "minebookV2");
        } else {
            Toast.makeText(this, response.info, Toast.LENGTH_SHORT).show();
        }
    }

    void onCartPrintError(Throwable throwable) {
        Toast.makeText(this, "服务器返回失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the first ImageView child in child order, which is the logo view set in onCreate
     * unless an earlier ImageView child exists, or null when there is none.
     */
    private ImageView findToolbarImage(Toolbar toolbar) {
        ImageView imageView = null;
        final int childCount = toolbar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (toolbar.getChildAt(i) instanceof ImageView) {
                imageView = (ImageView) toolbar.getChildAt(i);
                break;
            }
        }
        return imageView;
    }
    @Override
    public void onBackPressed() {
        if (shouldExitOnBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Two back presses within 2000 ms exit. Example: a press at 10000 ms records the time and
     * shows the tip; a press at 11500 ms is 1500 ms later and exits, while a press at 13000 ms is
     * 3000 ms later, so it records 13000 and shows the tip again.
     */
    private boolean shouldExitOnBack() {
        boolean shouldExit = false;
        if (0 != lastBackPressTime && System.currentTimeMillis() - lastBackPressTime <= 2000) {
            shouldExit = true;
        } else {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, R.string.tip_exit, Toast.LENGTH_SHORT).show();
        }
        return shouldExit;
    }

    public void clickAdd(View view) {
        // Opens the screen for choosing the type of a new book.
        SelectBookTypeActivity.start(this);
    }

    public static void start(Context cxt) {
        cxt.startActivity(new Intent(cxt, MainActivity.class));
    }

}
