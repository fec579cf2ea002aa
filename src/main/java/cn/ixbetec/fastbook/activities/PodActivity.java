/*
 * Shows a book's pages in a horizontal paged RecyclerView, with a seek bar, a toolbar and a bottom
 * bar that toggle on taps, and lets the user start a print request. onCreate reads the launch
 * extras and builds the pager. It then fills the shared pages list from a server request when the
 * start page is 0, or from pod info already held by EventBusPoster when it is 2. showPodInfo
 * orders the pages and passes the page metrics to the adapter. Taps on the cover image toggle the
 * menus, and HideHandler hides them again after four seconds. Printing chains a print-status
 * check, a dialog chosen by the returned code, and a print-property request whose result opens the
 * property dialog.
 */
package cn.ixbetec.fastbook.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixbetec.common.a.DensityUtils;
import cn.ixbetec.common.a.FileUtils;
import cn.ixbetec.common.a.HashUtils;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.adapters.PodAdapter;
import cn.ixbetec.fastbook.api.response.LessResponse;
import cn.ixbetec.fastbook.api.response.PodInfoResponse;
import cn.ixbetec.fastbook.api.response.PodPageObj;
import cn.ixbetec.fastbook.api.wrappers.LessResponseHolder;
import cn.ixbetec.fastbook.api.wrappers.ViewWrapper;
import cn.ixbetec.fastbook.events.EventBusPoster;
import cn.ixbetec.fastbook.managers.interfaces.ActivityCallback;
import cn.ixbetec.fastbook.utils.CommonUtils;
import cn.ixbetec.fastbook.utils.StatusBarUtil;
import cn.ixbetec.fastbook.utils.rx.RxSchedulers;
import cn.ixbetec.fastbook.views.TFDialog;
import cn.ixbetec.fastbook.views.dialog.CartPrintPropertyDialog;
import cn.ixbetec.fastbook.views.dialog.LoadingDialog;
import cn.ixbetec.fastbook.views.dialog.SeekPreviewDialog;
import cn.ixbetec.fastbook.views.recyclerview.divider.DividerItemDecoration;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PodActivity extends BaseAppCompatActivity implements ActivityCallback {


    @Bind(R.id.recyclerPage)
    RecyclerViewPager recyclerPage;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.pod_seekBar)
    SeekBar podSeekBar;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.layout_pod_normal_menu)
    ViewStub layoutPodNormalMenu;
    @Bind(R.id.layout_pod_preview_menu)
    ViewStub layoutPodPreviewMenu;
    @Bind(R.id.pod_event_cover)
    ImageView podEventCover;
    private String bookId;
    /**
     * The same list object is handed to PodAdapter, so appending to it and calling
     * notifyDataSetChanged is how pages reach the screen. It is emptied and set to null in
     * onDestroy.
     */
    private ArrayList<PodPageObj> pages = new ArrayList<>();
    private PodAdapter podAdapter;

    private LoadingDialog loadingDialog;

    /**
     * Mirrors whether the toolbar and bottom bar are visible. showMenu and hideMenu are its only
     * writers.
     */
    private boolean menuShown;
    private HideHandler hideHandler;
    private SeekPreviewDialog pageDialog;
    private int bookType;
    /**
     * Derived from bookType in onCreate through CommonUtils. In the 8802 dialog, a value of 8
     * switches the message to the cannot-print wording.
     */
    private int printCode;
    /**
     * Selects the loading mode in onCreate: 0 requests pages from the server, and 2 shows preview
     * pages and makes processPages write them to files. It is also passed to PodAdapter.
     */
    private int startPage;
    private int from = 1;
    /**
     * Background image of the first cover. showPodInfo sets it, and it is passed on to the
     * print-property dialog; it stays null until pod info has been shown.
     */
    private String bgImage;
    private TFDialog tipDialog;

    /**
     * Packs the arguments into extras. The keys bookId, bookType, from and start_page are the ones
     * onCreate reads back.
     */
    public static void start(Context context, @NonNull String bookId, @Nullable String child_id, int bookType, int from, int startPage, @Nullable Parcelable parcelable_param) {
        Intent intent = new Intent(context, PodActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookType", bookType);
        intent.putExtra("from", from);
        intent.putExtra("child_id", child_id);
        intent.putExtra("start_page", startPage);
        intent.putExtra("parcelable_param", parcelable_param);
        context.startActivity(intent);
    }

    /**
     * podPreviewPage becomes start_page. onCreate takes the pod info from EventBusPoster only when
     * that value is 2, and requests it from the server when it is 0.
     */
    public static void startPreview(Context context, @NonNull String bookId, int bookType, int from, int podPreviewPage) {
        Intent intent = new Intent(context, PodActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookType", bookType);
        intent.putExtra("from", from);
        intent.putExtra("start_page", podPreviewPage);
        intent.putExtra("podInfoPreView", true);
        context.startActivity(intent);
    }

    /**
     * Shortcut for the normal mode: an empty child id, start page 0 so pages are requested from
     * the server, and no parcelable.
     */
    public static void startSimple(Context context, @NonNull String bookId, int bookType, int from) {
        start(context, bookId, "", bookType, from, 0, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pod);

        // Must run after setContentView, because the bound views are looked up in the inflated
        // layout. It must also run before toolbar or any other bound field is used below.
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.drawable.ic_mine_back);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        StatusBarUtil.applyStatusBarDefault(this, getResources().getColor(R.color.pod_bg));

        bookId = getIntent().getStringExtra("bookId");
        bookType = getIntent().getIntExtra("bookType", 0);
        printCode = CommonUtils.getPrintCode(bookType);
        from = getIntent().getIntExtra("from", 1);

        // The handler holds the activity only weakly, so a pending delayed hide message does not
        // keep a finished activity reachable.
        hideHandler = new HideHandler(PodActivity.this);

        startPage = getIntent().getIntExtra("start_page", 0);

        if (null == loadingDialog) {
            loadingDialog = LoadingDialog.newInstance();
        }

        // On the server path the dialog is dismissed when the request terminates. On the preview
        // path showPodInfo dismisses it.
        loadingDialog.show(getSupportFragmentManager(), "");

        // The pager and its adapter must exist before either branch below, because in the preview
        // case showPodInfo runs right away and fills the adapter's list.
        setupPager();

        switch (startPage) {
            case 0: // normal pages
                requestPodInfo();

                // Only the normal mode inflates the normal-menu stub here.
                layoutPodNormalMenu.inflate();
                break;

            case 2: // preview pages

                // Preview mode expects the pod info to have been stored in EventBusPoster
                // beforehand. Without it, the activity shows a failure toast and closes.
                PodInfoResponse response = EventBusPoster.getInstance().getPodInfo();
                if (response != null) {
                    showPodInfo(response);
                } else {
                    Toast.makeText(this, "预览失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }

        // The menus start hidden, and the first tap in the middle band of the page shows them.
        hideMenu();
    }

    private void setupPager() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, linearLayoutManager.getOrientation());
        itemDecoration.setSize(DensityUtils.dpToPx(getResources(), 2.0f));
        Paint paint = new Paint();
        // An alpha of 0 makes the 2 dp dividers invisible, which leaves a transparent gap between
        // pages.
        paint.setColor(0x00000000);
        itemDecoration.setPaint(paint);

        recyclerPage.setLayoutManager(linearLayoutManager);

        recyclerPage.addItemDecoration(itemDecoration);

        // Creation and attachment are both guarded, so showPodInfo can repeat these steps without
        // replacing the adapter.
        if (null == podAdapter) {
            podAdapter = new PodAdapter(this, pages, startPage);
        }
        if (recyclerPage.getAdapter() == null) {
            recyclerPage.setAdapter(podAdapter);
        }

        // Keeps the seek bar in step when the user swipes between pages.
        recyclerPage.addOnPageChangedListener(this::updateSeekBar);

        podSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (pageDialog != null) {
                    // The dialog shows a 1-based page number capped at the maximum. With max 10,
                    // progress 4 shows 5 and progress 10 shows 10.
                    pageDialog.updateProgress("", progress >= seekBar.getMax() ? seekBar.getMax() : seekBar.getProgress() + 1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (null == pageDialog) {
                    // Created on the first drag with the seek bar's max at that moment, anchored
                    // to the bottom bar, and reused after that.
                    pageDialog = new SeekPreviewDialog(PodActivity.this, seekBar.getMax(), llBottom);
                }

                if (!pageDialog.isShowing()) {
                    pageDialog.show();
                }

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts progress back to a list index by subtracting one, clamped at 0.
                // Progress 4 scrolls to index 3, and progress 0 or 1 both scroll to index 0.
                recyclerPage.scrollToPosition(seekBar.getProgress() > 0 ? seekBar.getProgress() - 1 : 0);
                if (null != pageDialog) {
                    pageDialog.hide();
                }
            }
        });

        podEventCover.setOnTouchListener(this::onContentTouch);
    }

    /**
     * Maps a page index to seek bar progress, the counterpart of the drag handler. Index 0 gives
     * 0, while index 3 gives 4.
     */
    void updateSeekBar(int oldPosition, int position) {
        int progress = position == 0 ? position : position + 1;
        podSeekBar.setProgress(progress);
    }

    boolean onContentTouch(View v, MotionEvent event) {
        // Only taps between one fifth and four fifths of the screen width toggle the menus. On a
        // screen 1080 px wide that is x from 216 to 864; taps near either edge are ignored here.
        if (event.getRawX() >= DensityUtils.getScreenWidth(PodActivity.this) / 5 && event.getRawX() <= DensityUtils.getScreenWidth(PodActivity.this) * 4 / 5) {
            // Any pending auto-hide is cancelled first. Showing the menus again then restarts the
            // full four-second timer, and a manual hide is not followed by a leftover message.
            hideHandler.removeMessages(100);
            if (!menuShown) {
                showMenu();
                hideHandler.sendEmptyMessageDelayed(100, 4000);
            } else {
                hideMenu();
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    private void requestPodInfo() {
        // doOnTerminate dismisses the loading dialog on both completion and error. filter drops
        // unsuccessful responses after checkPodInfo has shown their message, so only successful
        // ones reach the subscriber.
        addSubscription(apiService.getPodInfo(bookId, 2, from, "")
                .compose(RxSchedulers.applySchedulers())
                .doOnTerminate(loadingDialog::dismiss)
                .filter(this::checkPodInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PodInfoResponse>() {
                    @Override
                    public void call(PodInfoResponse podInfoResponse) {
                        handleResponse(podInfoResponse);
                    }

                    public void handleResponse(PodInfoResponse response) {
                        if (response.success()) {
                            showPodInfo(response);
                        } else {
                            showToast(response.info);
                        }
                    }
                }, this::onRequestError));
    }

    /**
     * Returns the success flag so that it can serve as the Rx filter predicate. A failure also
     * shows the server's info text.
     */
    Boolean checkPodInfo(PodInfoResponse response) {
        if (!response.success()) {
            Toast.makeText(this, response.info, Toast.LENGTH_SHORT).show();
        }
        return response.success();
    }

    /**
     * Request errors are only logged. The loading dialog is still closed by doOnTerminate.
     */
    void onRequestError(Throwable throwable) {
        Log.e(tag, "reqBookPod: " + throwable.getMessage());
    }

    private void showPodInfo(PodInfoResponse response) {
        ArrayList<PodPageObj> coverPages = response.getCoverList();
        ArrayList<PodPageObj> contentPages = response.getPageList();

        // Expects the cover list to hold at least one entry. Its last element is treated as the
        // back cover, and its first supplies the background image.
        PodPageObj backCover = coverPages.get(coverPages.size() - 1);

        bgImage = coverPages.get(0).getBgImage();

        // Pages are ordered as the covers without the back cover, then the content pages, then the
        // back cover. Covers [front, inner, back] with five content pages give eight pages: front,
        // inner, c1 to c5, back. The list is appended to, not replaced.
        pages.addAll(coverPages.subList(0, coverPages.size() - 1));

        pages.addAll(processPages(contentPages));

        pages.add(backCover);

        // Ratio of screen width to page width. A screen 1080 wide and a page width of 540 give 2.
        float previewScale = DensityUtils.getScreenWidth(PodActivity.this) / response.getWidth();

        if (podAdapter == null) {
            podAdapter = new PodAdapter(this, pages, startPage);
        }

        podAdapter.setPageMetrics(response.getContentWidth(), response.getContentHeight(),
                response.getWidth(), response.getHeight(),
                response.getContentPaddingX(), response.getContentPaddingY(), previewScale);

        if (recyclerPage.getAdapter() == null) {
            recyclerPage.setAdapter(podAdapter);
        }

        int pagesSize = pages.size();

        if (pagesSize > 0) {
            podAdapter.notifyDataSetChanged();
            // The seek bar max is the page count, so with eight pages the progress runs from 0 to
            // 8.
            podSeekBar.setMax(pagesSize);
        }

        // This dismissal covers the preview path, which has no request whose termination would
        // close the dialog.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * In preview mode, each content page's root-relative image sources are rewritten in place to
     * file URLs. The new HTML is then saved to a preview file named after its hash, so identical
     * content maps to the same file. A failed write is printed and the loop moves on to the next
     * page. In normal mode the list is returned unchanged.
     */
    private ArrayList<PodPageObj> processPages(ArrayList<PodPageObj> contentPages) {
        // preview pages are written to local html files
        if (startPage == 2) {
            for (int i = 0, size = contentPages.size(); i<size; i ++) {
                PodPageObj pageObj = contentPages.get(i);
                String contentHtml = pageObj.getContent().replace("<img src=\"/", "<img src=\"file:////");
                pageObj.setContent(contentHtml);
                File pagePreviewFile = FileUtils.createPodPreviewFile(HashUtils.hash(contentHtml)+".html");
                try {
                    FileOutputStream previewOS = new FileOutputStream(pagePreviewFile);
                    previewOS.write(contentHtml.getBytes());
                    previewOS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return contentPages;
    }

    /**
     * Delivers the delayed menu hide. Message 100 hides the menus if the activity is still
     * reachable, and other message codes are ignored.
     */
    static class HideHandler extends Handler {

        private WeakReference<PodActivity> activityRef;

        public HideHandler(PodActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PodActivity activity = activityRef.get();
            // The activity may have been collected between posting and delivery, in which case the
            // message is dropped.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 100:
                    activity.hideMenu();
                    break;
            }
        }
    }

    @OnClick(R.id.btn_pre_page)
    public void clickPrevPage() {
        // On the first page the position stays at 0 instead of going to -1.
        int currentPosition = recyclerPage.getCurrentPosition();
        recyclerPage.scrollToPosition(currentPosition == 0 ? 0 : currentPosition - 1);
    }

    @OnClick(R.id.btn_next_page)
    public void clickNextPage() {
        int currentPosition = recyclerPage.getCurrentPosition();
        // At the last index (item count minus one) the position is kept, so the pager never
        // scrolls past the end.
        recyclerPage.scrollToPosition(currentPosition == podAdapter.getItemCount() - 1 ? currentPosition : currentPosition + 1);
    }

    private void hideMenu() {
        llBottom.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        menuShown = false;
    }

    private void showMenu() {
        llBottom.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        menuShown = true;
    }


    /**
     * Reacts only to holders with position 0. On success it opens order confirmation with the
     * returned order id; on failure it shows the server's message. It runs only while the activity
     * is registered with the default EventBus.
     */
    @Subscribe
    public void onEvent(LessResponseHolder event) {
        if (event == null || event.position != 0) {
            return;
        }

        if (event.response.success()) {
            MyOrderConfirmActivity.start(this, event.response.getOrderId());
        } else {
            Toast.makeText(this, event.response.info, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Dispatches clicks by view id, and only the apply-print item starts the print flow.
     */
    public void clickBottomMenu(View view) {
        switch (view.getId()) {
            case R.id.tv_pod_apply_print:
                requestPrint();
                break;
        }
    }

    /**
     * Shows the loading dialog and asks the server whether the book can be printed. A reply goes
     * to handlePrintResponse and an error to a timeout toast; the dialog closes either way.
     */
    private void requestPrint() {
        if (null == loadingDialog) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
        addSubscription(apiService.getPrintStatus(bookId, String.valueOf(bookType))
                .compose(RxSchedulers.applySchedulers())
                .doOnTerminate(loadingDialog::dismiss)
                .subscribe(this::handlePrintResponse, this::onPrintError));
    }

    void handlePrintResponse(LessResponse response) {
        if (response.success()) {
            showPrintCodeDialog(response);
        } else {
            Toast.makeText(this, response.info, Toast.LENGTH_SHORT).show();
        }
    }

    private void onPrintError(Throwable throwable) {
        showToastRes(R.string.state_error_timeout);
    }

    /**
     * Chooses the next step from the server's print code. 8800 and 8801 go on to fetch print
     * properties with that code, 8802 to 8804 show a message dialog, and any other code does
     * nothing.
     */
    private void showPrintCodeDialog(LessResponse response) {
        //服务端检查返回码
        switch (response.getPrintCode()) {
            case 8800:
                //可打印，获取印刷属性
                requestPrintProperty(8800);
                break;
            case 8801:
                //可打印，获取印刷属性
                requestPrintProperty(8801);
                break;
            case 8802://少页
                final TFDialog dialog = TFDialog.newInstance();
                dialog.setMessage(String.format(getString(R.string.cart_print_code_limit_less), "时光书", String.valueOf(response.getPageCount())));
                // For bookType 0 with a print code other than 8, the dialog offers only a cancel
                // button. Every other case gets a confirm button, and a print code of 8 also
                // replaces the message with the cannot-print wording.
                if (bookType == 0 && printCode != 8) {
                    dialog.setNegativeButton("取消", v -> dialog.dismiss());
                } else {
                    if (printCode == 8) {
                        dialog.setMessage(String.format(getString(R.string.cart_print_code_limit_less_can_not_print), "时光书", String.valueOf(response.getPageCount())));

                    }
                    dialog.setPositiveButton("确定", v -> dialog.dismiss());
                }
                dialog.show(getSupportFragmentManager(), "dialog");
                break;
            case 8803://多页
                // Kept in the tipDialog field, unlike the 8802 dialog, which is held only in a
                // local variable.
                tipDialog = TFDialog.newInstance();
                tipDialog.setMessage(String.format(getString(R.string.cart_print_code_limit_more), String.valueOf(response.getPageCount())));
                tipDialog.show(getSupportFragmentManager(), "dialog");
                break;
            case 8804://已删除
                tipDialog = TFDialog.newInstance();
                tipDialog.setMessage(getString(R.string.cart_print_code_limit_had_delete));
                tipDialog.show(getSupportFragmentManager(), "dialog");
                break;

        }
    }

    /**
     * The parameter hides the printCode field. It holds the server's 8800 or 8801 code, not the
     * value derived from bookType. Errors show the timeout toast, and no loading dialog is shown
     * for this request.
     */
    private void requestPrintProperty(int printCode) {
        addSubscription(apiService.getParamList(bookId, String.valueOf(bookType))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> showPrintProperty(printCode, response), this::showTimeoutError));
    }

    void showPrintProperty(int printCode, LessResponse response) {
        if (response.success()) {
            // The dialog receives the parameter list, the book id and type as text, the server's
            // print code, and bgImage, which is null if no pod info has been shown.
            CartPrintPropertyDialog
                    .newInstance(null,
                            null,
                            response.getDataList(),
                            bookId,
                            String.valueOf(bookType),
                            0,
                            printCode,
                            bgImage,
                            4)
                    .show(getSupportFragmentManager(), "minebookV2");
        } else {
            Toast.makeText(this, response.info, Toast.LENGTH_SHORT).show();
        }
    }

    void showTimeoutError(Throwable throwable) {
        showToastRes(R.string.state_error_timeout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the list shared with the adapter and drops the reference, so nothing may use
        // pages after this point.
        pages.clear();
        pages = null;
    }

    /**
     * Wraps the clicked view and posts it on the default EventBus for whichever subscriber handles
     * dialog item clicks.
     */
    public void doDialogItemClick(View v) {
        EventBus.getDefault().post(new ViewWrapper(v));
    }
}
