/*
 * Shows the book made from a prepared photo preview and lets the user preview it, go back and
 * edit, or upload it. onCreate takes the preview object from the EventBusPoster singleton and asks
 * apiService for pod info; on success it fills the book panel. Saving builds a PublishObj, hands
 * it back through the same singleton and starts PublishBookService, whose progress broadcasts
 * drive uploadReceiver. Three panels, llBookRoot, llUploadingRoot and llFailureRoot, are swapped
 * to show the current state. podInfo and the uploading flag decide whether going back asks for
 * confirmation.
 */
package cn.ixbetec.fastbook.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.common.utils.NetworkUtils;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.api.models.objs.PublishObj;
import cn.ixbetec.fastbook.api.models.objs.PublishPreviewObj;
import cn.ixbetec.fastbook.api.models.objs.PublishResourceObj;
import cn.ixbetec.fastbook.api.models.objs.TimePiece;
import cn.ixbetec.fastbook.api.response.PodInfoResponse;
import cn.ixbetec.fastbook.events.CompressFinishedEvent;
import cn.ixbetec.fastbook.events.EventBusPoster;
import cn.ixbetec.fastbook.managers.interfaces.ActivityCallback;
import cn.ixbetec.fastbook.oss.uploadservice.AbstractUploadServiceReceiver;
import cn.ixbetec.fastbook.services.CompressPicService;
import cn.ixbetec.fastbook.services.PublishBookService;
import cn.ixbetec.fastbook.utils.rx.RxSchedulers;
import cn.ixbetec.fastbook.views.TFDialog;
import cn.ixbetec.fastbook.views.dialog.LoadingDialog;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CreateBookActivity extends BaseAppCompatActivity implements ActivityCallback {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_rank)
    TextView tvRank;
    @Bind(R.id.tv_upload_count_tip)
    TextView tvUploadCountTip;
    @Bind(R.id.iv_book_cover)
    ImageView ivBookCover;
    @Bind(R.id.tv_book_name)
    TextView tvBookName;
    @Bind(R.id.tv_congratulation)
    TextView tvCongratulation;
    @Bind(R.id.btn_preview)
    Button btnPreview;
    @Bind(R.id.btn_edit)
    Button btnEdit;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.ll_book_root)
    LinearLayout llBookRoot;

    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.ll_uploading_root)
    LinearLayout llUploadingRoot;
    @Bind(R.id.ll_failure_root)
    LinearLayout llFailureRoot;

    private PublishPreviewObj previewObj;
    private PodInfoResponse podInfo;
    private int bookTag;
    private LoadingDialog loadingDialog;

    private DismissHandler dismissHandler;

    /**
     * Dismisses loadingDialog when any message arrives. It holds the activity only weakly, so a
     * delayed message cannot keep a destroyed activity alive; if the activity is already gone, the
     * message is ignored.
     */
    static class DismissHandler extends Handler {
        private WeakReference<CreateBookActivity> activityRef;

        public DismissHandler(CreateBookActivity activity) {
            this.activityRef = new WeakReference<CreateBookActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CreateBookActivity activity = activityRef.get();
            if (activity != null) {
                activity.loadingDialog.dismiss();
            }
        }
    }

    /**
     * Sets previewStatic to true, so onCreate goes on to fetch the preview object; bookTag travels
     * as a plain extra.
     */
    public static void launch(Context context, int bookTag) {
        Intent intent = new Intent(context, CreateBookActivity.class);
        intent.putExtra("bookTag", bookTag);
        intent.putExtra("previewStatic", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_book);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bookTag = getIntent().getIntExtra("bookTag", 9);

        loadingDialog = LoadingDialog.newInstance();
        // The dialog is shown here with an empty tag, so nextPodPageEvent does not treat this
        // first load as a wait for the preview.
        loadingDialog.show(getSupportFragmentManager(), "");
        loadingDialog.setMessage("正在加载...");
        getSupportActionBar().setTitle("正在制作");
        dismissHandler = new DismissHandler(this);

        if (getIntent().getBooleanExtra("previewStatic", false)) {
            previewObj = EventBusPoster.getInstance().getPreviewObj();
            // With no preview object there is nothing to query, so the dialog is closed and the
            // screen shuts with the timeout message.
            if (previewObj != null) {
                subscribePreview();
            } else {
                loadingDialog.dismiss();
                showToastRes(R.string.state_error_timeout);
                finish();
            }
        }

        //注册上传广播接收者
        IntentFilter filter = new IntentFilter();
        // finish() does not end onCreate, so the receiver is registered on every path, including
        // the early finish above. This keeps the unregister call in onDestroy matched.
        filter.addAction("cn.ixbetec.fastbook.PublishBookService.upload_progress_action");
        // From Android 14 on a receiver of an app-own action must say it is not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(uploadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(uploadReceiver, filter);
        }

    }

    /**
     * Created as a field initializer, so it exists before onCreate registers it; nothing here
     * reassigns it, so onDestroy finds it non-null.
     */
    private AbstractUploadServiceReceiver uploadReceiver = new AbstractUploadServiceReceiver() {
        @Override
        protected void onProgress(int total, int uploaded) {
            // Setting uploading here means that once progress arrives, going back no longer offers
            // the save prompt.
            uploading = true;
            // Integer percentage, rounded down: 3 of 8 parts gives 300 / 8 = 37. total must be
            // non-zero or the division throws.
            int newProgress = uploaded * 100 / total;
            tvProgress.setText(newProgress + "%");
            progressBar.setProgress(newProgress);
        }

        @Override
        protected void onSuccess() {//上传成功
            Log.i(CreateBookActivity.this.tag, "发布成功");
            uploading = false;
            // On success the app returns to MainActivity and this screen closes; uploading is
            // cleared first.
            MainActivity.start(CreateBookActivity.this);
            CreateBookActivity.this.finish();
        }

        @Override
        protected void onFailure() {//上传失败
            showFailureState();
        }
    };


    /**
     * Queries pod info for the local preview map. doOnTerminate closes the loading dialog whether
     * the call succeeds or fails.
     */
    private void subscribePreview() {
        addSubscription(apiService.getLocalPodInfo(previewObj.getLocalPreviewMap())
                .compose(RxSchedulers.applySchedulers())
                .doOnTerminate(() -> dismissLoadingDialog())
                .subscribe(this::handlePodInfo, this::handleError)
        );
    }

    final void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    /**
     * A successful response is kept both in podInfo and in the EventBusPoster singleton, and then
     * the book panel is shown. A failed response shows its info text and closes the screen.
     */
    void handlePodInfo(PodInfoResponse response) {
        if (response.success()) {
            //传递response
            EventBusPoster.getInstance().setPodInfo(response);
            podInfo = response;
            llBookRoot.setVisibility(View.VISIBLE);
            showSuccessState();
        } else {
            showToast(response.info);
            finish();
        }
    }

    /**
     * Any error from the query closes the screen after asking the user to retry.
     */
    void handleError(Throwable e) {
        showToast("一键成书失败, 请重试！");
        finish();
    }

    /**
     * Reached only from handlePodInfo after podInfo is set. Glide shows the default back image
     * while the cover loads and also when it fails to load.
     */
    private void showSuccessState() {
        getSupportActionBar().setTitle("制作成功");
        //加载封面
        Glide.with(this)
                .load(podInfo.getCover())
                .placeholder(R.drawable.book_back_default)
                .error(R.drawable.book_back_default)
                .into(ivBookCover);
        tvRank.setText(String.format("耗时%s秒，目前排名：%s", podInfo.getFloatTotalTime(), podInfo.getRanking()));
        tvUploadCountTip.setText(String.format("已有%s人上传TA的相册时光书", podInfo.getTotalUser()));
        tvBookName.setText(podInfo.getTitle());
    }

    /**
     * Editing means going back to the previous screen; this screen has no editing of its own.
     */
    public void clickEdit(View view) {
        finish();
    }

    /**
     * Also reached from saveAndLeave with a null view, which is not used here. Nothing happens
     * while previewObj is null.
     */
    public void clickSave(View view) {
        if (previewObj != null) {
            // Mobile data asks about data usage first; any other type uploads at once.
            if (NetworkUtils.getNetworkType(this) == NetworkUtils.TYPE_MOBILE) {
                TFDialog dialog = TFDialog.newInstance();
                dialog.setMessage("当前处于非Wi-Fi环境下，继续上传会消耗较多流量。是否继续上传？");
                dialog.setPositiveButton("继续上传", v -> confirmUploadOverData(dialog, v));
                dialog.setNegativeButton("取消上传", v -> dismissDialog(dialog, v));
                dialog.show(getSupportFragmentManager(), "");
            } else {
                showUploadingState();
                publishBook();
            }
        }
    }

    /**
     * Builds and publishes only when podInfo is loaded and the first resource group has a non-null
     * resource list; otherwise it returns without starting the service.
     */
    private void publishBook() {
        List<PublishResourceObj> resourceObjs = previewObj.getResourceObjs();
        if (podInfo != null && previewObj != null && resourceObjs != null && resourceObjs.size() > 0 && resourceObjs.get(0) != null && resourceObjs.get(0).getResource() != null) {
            PublishObj publishObj = new PublishObj();
            // bookId is the token's text after its first comma, so "12,abc" gives "abc". Without a
            // comma indexOf returns -1, so the whole token is kept. An empty or null token gives
            // an empty id.
            bookId = TextUtils.isEmpty(podInfo.getToken()) ? "" : podInfo.getToken().substring(podInfo.getToken().indexOf(",") + 1);
            publishObj.setBookId(bookId);
            publishObj.setTitle("出书神器");
            publishObj.setDate(System.currentTimeMillis());
            publishObj.setPublishType(1);
            //put timePiece
            List<TimePiece> timePieces = new ArrayList<>(10);
            for (PublishResourceObj obj : resourceObjs) {
                timePieces.addAll(obj.getResource());
            }
            publishObj.setResourceItems(timePieces);
            // The publish object is stored in the EventBusPoster singleton before the service
            // starts; the service call itself passes only the context and a flag.
            EventBusPoster.getInstance().setPublishObj(publishObj);
            //发布时光书
            PublishBookService.start(this, true);
        }
    }

    /**
     * If photo compression has not finished, this starts CompressPicService and shows
     * loadingDialog tagged "preview". The preview then opens from nextPodPageEvent, and
     * DismissHandler closes the dialog after 8 seconds in any case. Once compression is done, the
     * preview opens at once, but only if podInfo has loaded.
     */
    public void clickPreview(View view) {
        if (!CompressPicService.compressFinished) {
            //照片尚未整理完成，先启动压缩服务
            startService(new Intent(CreateBookActivity.this, CompressPicService.class));
            loadingDialog.setMessage("正在整理照片...");
            loadingDialog.show(getSupportFragmentManager(), "preview");
            dismissHandler.sendEmptyMessageDelayed(100, 8000);
        } else {
            if (podInfo != null) {
                openPodPreview();
            }

        }
    }

    /**
     * Acts only when the dialog was last shown with the "preview" tag by clickPreview. The first
     * load uses an empty tag, so a compression event during that load does not open the preview.
     */
    @Subscribe
    public void nextPodPageEvent(CompressFinishedEvent event) {
        if ("preview".equals(loadingDialog.getTag())) {
            loadingDialog.dismiss();
            openPodPreview();
        }
    }

    private void openPodPreview() {
        PodActivity.startPreview(this, podInfo.getBookId(), podInfo.getBookType(), 1, 2);
    }

    /**
     * Locks the page for the upload: edit is disabled, save is hidden, progress is reset to 0%,
     * and only the uploading panel stays visible.
     */
    private void showUploadingState() {
        btnEdit.setEnabled(false);
        btnSave.setVisibility(View.INVISIBLE);
        tvProgress.setText("0%");
        progressBar.setProgress(0);
        llBookRoot.setVisibility(View.GONE);
        llFailureRoot.setVisibility(View.GONE);
        llUploadingRoot.setVisibility(View.VISIBLE);
    }

    /**
     * btnEdit stays disabled and btnSave stays hidden, as showUploadingState left them.
     */
    private void showFailureState() {
        llBookRoot.setVisibility(View.GONE);
        llUploadingRoot.setVisibility(View.GONE);
        llFailureRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it gets the same unsaved-book
        // prompt.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }


    /**
     * Set by the first progress broadcast and cleared on success. While it is true, going back
     * skips the save prompt.
     */
    private boolean uploading;

    @Override
    public void onBackPressed() {
        // The prompt appears only once podInfo is loaded and no upload progress has arrived; in
        // every other case back behaves normally.
        if (podInfo != null && !uploading) {
            TFDialog dialog = TFDialog.newInstance();
            dialog.setMessage("您制作的相册时光书《" + podInfo.getTitle() + "》尚未保存，有可能出现丢失！确定不保存就离开吗？");
            dialog.setNegativeButton("离开", v -> leaveWithoutSaving(dialog, v));
            dialog.setPositiveButton("立即保存", v -> saveAndLeave(dialog, v));
            dialog.show(getSupportFragmentManager(), "");
        } else {
            super.onBackPressed();
        }
    }

    final void leaveWithoutSaving(TFDialog dialog, View view) {
        dialog.dismiss();
        // Calls the superclass directly so this class's own prompt is not shown again.
        super.onBackPressed();
    }

    final void saveAndLeave(TFDialog dialog, View view) {
        dialog.dismiss();
        // Starts the same save as the save button. The screen closes only if the upload then
        // succeeds.
        clickSave(null);
    }


    /**
     * Set by publishBook from the pod token.
     */
    private String bookId;


    static void dismissDialog(TFDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Positive button of the mobile-data dialog. It continues exactly as clickSave does on other
     * networks.
     */
    final void confirmUploadOverData(TFDialog dialog, View view) {
        dialog.dismiss();
        showUploadingState();
        publishBook();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销上传广播
        if (uploadReceiver != null)
            unregisterReceiver(uploadReceiver);
    }
}
