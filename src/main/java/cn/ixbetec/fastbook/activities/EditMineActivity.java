/*
 * Profile editing screen where the signed-in user changes their nickname and avatar. loadHeader
 * fills the screen from UserPrefs. Tapping the header opens the photo picker and then the crop
 * screen, and onActivityResult keeps the cropped picture in croppedFile. On submit,
 * getAvatarSource uploads that file or emits defaultAvatarUrl, buildUpdateRequest sends the
 * changed fields, and fetchUserInfo reloads the member detail. onUpdateResponse then stores the
 * new name and avatar, posts an ImageUrlHolder on EventBus and closes the screen.
 */
package cn.ixbetec.fastbook.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.common.a.KeyboardUtils;
import cn.ixbetec.fastbook.App;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.db.PhotoModel;
import cn.ixbetec.fastbook.api.response.UserDetailInfoResponse;
import cn.ixbetec.fastbook.api.wrappers.ImageUrlHolder;
import cn.ixbetec.fastbook.oss.OssUploader;
import cn.ixbetec.fastbook.utils.UserPrefs;
import cn.ixbetec.fastbook.utils.glide.CircleTransform;
import cn.ixbetec.fastbook.utils.rx.RxSchedulers;
import cn.ixbetec.fastbook.views.dialog.LoadingDialog;
import cn.ixbetec.fastbook.views.drawable.ImagePlaceholders;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditMineActivity extends BaseAppCompatActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.mine_nick_name_edt)
    EditText mineNickNameEdt;
    @Bind(R.id.mine_nick_name_imgbtn)
    ImageButton mineNickNameImgbtn;
    @Bind(R.id.header_image)
    ImageView headerImage;
    /**
     * Request code of the photo picker, which returns at most one photo; that photo is cropped.
     */
    private final int pickPhotoRequestCode = 10;
    private final int cropSize = 20;
    /**
     * croppedFile is the picture uploaded on submit. It stays null until the crop screen returns,
     * and it takes originalFile when no crop path comes back.
     */
    File croppedFile, originalFile;
    /**
     * Replaced by the picker's result list; only its first photo is used.
     */
    public List<PhotoModel> selectedPhotos = new ArrayList<>();

    public EditMineActivity() {

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditMineActivity.class));
    }

    /**
     * Emitted by getAvatarSource when no file is uploaded; buildParams sends it as pic only when
     * it is not empty.
     */
    private String defaultAvatarUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_mine);
        // Must follow setContentView so the views exist, and must precede setSupportActionBar,
        // which needs the bound toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        loadHeader();

        setupNickNameFocus();
    }

    /**
     * While the name field has focus, its text is black and the clear button shows; otherwise the
     * text is login_blue and the button is gone.
     */
    private void setupNickNameFocus() {
        mineNickNameEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mineNickNameEdt.setTextColor(getResources().getColor(R.color.black));
                    mineNickNameImgbtn.setVisibility(View.VISIBLE);
                } else {
                    mineNickNameEdt.setTextColor(getResources().getColor(R.color.login_blue));
                    mineNickNameImgbtn.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_edit_complete, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only edit_complete triggers a submit; every item is still passed to super.
        switch (item.getItemId()) {
            case R.id.edit_complete:
                submitProfile();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the picker for at most one photo; the result returns under pickPhotoRequestCode.
     */
    public void clickHeader(View view) {
        SelectPhotoActivity.launchForResult(this, 1, pickPhotoRequestCode);
    }

    /**
     * An emptied name is not sent: submitProfile refuses empty nicknames.
     */
    public void clickDeleteNickName(View view) {
        mineNickNameEdt.setText("");
    }

    /**
     * While Glide loads the stored avatar, a placeholder built from the stored username is shown,
     * cropped to a circle like the avatar.
     */
    private void loadHeader() {
        String avatarUrl = UserPrefs.getAvatar();
        Glide.with(this)
                .load(avatarUrl)
                .centerCrop()
                .placeholder(ImagePlaceholders.create(UserPrefs.getUsername()))
                .transform(new CircleTransform(this))
                .into(headerImage);
        mineNickNameEdt.setText(UserPrefs.getUsername());
    }

    private void submitProfile() {
        // Hides the keyboard first, so both the toast and the loading dialog are left visible.
        KeyboardUtils.hideSoftInput(this);

        if (TextUtils.isEmpty(this.mineNickNameEdt.getText().toString())) {
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is dismissed by doOnTerminate, which runs on both success and error.
            LoadingDialog loadingDialog = LoadingDialog.newInstance();
            loadingDialog.setMessage("正在提交中...");
            loadingDialog.show(getSupportFragmentManager(), "");

            // The observeOn(io) after applySchedulers moves the upload result, the update call and
            // the refetch onto the IO scheduler. The final observeOn returns to the main thread
            // for UI work.
            getAvatarSource()
                    .compose(RxSchedulers.applySchedulers())
                    .observeOn(Schedulers.io())
                    .flatMap(this::buildUpdateRequest)
                    .flatMap(EditMineActivity::fetchUserInfo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(loadingDialog::dismiss)
                    .subscribe(this::onUpdateResponse, EditMineActivity::onUpdateError);
        }
    }

    /**
     * Sends the map from buildParams through apiService.getProfile, which emits a BaseResponse
     * that fetchUserInfo checks.
     */
    Observable<BaseResponse> buildUpdateRequest(String avatarUrl) {
        return apiService.getProfile(buildParams(avatarUrl));
    }

    /**
     * A refused update is not refetched: onUpdateResponse gets its message as a failed user info.
     * Otherwise the refetched user info decides what onUpdateResponse sees.
     */
    static Observable<UserDetailInfoResponse> fetchUserInfo(BaseResponse baseResponse) {
        if (!baseResponse.success()) {
            UserDetailInfoResponse refused = new UserDetailInfoResponse();
            refused.info = baseResponse.info;
            return Observable.just(refused);
        }
        return apiService.getMemberDetail(UserPrefs.getUid());
    }

    /**
     * On success the refetched nickname and avatar replace those in UserPrefs. The posted event
     * carries the avatar URL with the nickname as typed, not as refetched, and then the screen
     * closes. On failure only the server's info is shown.
     */
    void onUpdateResponse(UserDetailInfoResponse userDetailInfoResponse) {
        if (userDetailInfoResponse.success()) {
            final String nickName = userDetailInfoResponse.getNickName();
            UserPrefs.setUsername(nickName);
            final String avatarUrl = userDetailInfoResponse.getAvatar();
            UserPrefs.setAvatar(avatarUrl);
            EventBus.getDefault().post(new ImageUrlHolder(avatarUrl, mineNickNameEdt.getText().toString()));
            finish();
        } else {
            showToast(userDetailInfoResponse.info);
        }
    }

    /**
     * Any failure in the chain, upload or network, shows the same timeout message. The application
     * context is used because this method is static.
     */
    static void onUpdateError(Throwable throwable) {
        Toast.makeText(App.getInstance(), R.string.state_error_timeout, Toast.LENGTH_SHORT).show();
    }

    /**
     * The map holds only what changed, so it may end up empty. For example, if the stored name is
     * "Amy", the field reads "Amy" and no file was uploaded, neither key is added. The nickname is
     * URL-encoded with the platform's default charset.
     */
    private Map<String, String> buildParams(String avatarUrl) {
        Map<String, String> params = new HashMap<>(5);

        if (!mineNickNameEdt.getText().toString().equals(UserPrefs.getUsername())) {
            //修改
            params.put("nickName", URLEncoder.encode(mineNickNameEdt.getText().toString()));
        }

        if (!TextUtils.isEmpty(avatarUrl)) {
            params.put("pic", avatarUrl);
        }

        return params;

    }

    /**
     * Cancelled results are ignored. The photo picker reports back under pickPhotoRequestCode,
     * the crop screen under 303.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case pickPhotoRequestCode:
                    if (data != null) {
                        // The picker returns its selection under the "sel_img" key. The first
                        // photo is passed to the crop screen, which replies under 303.
                        selectedPhotos = data.getParcelableArrayListExtra("sel_img");
                        CropPicActivity.launch(this, selectedPhotos.get(0), 1, 1, 150, 150, 303);
                    }
                    break;
                case 303:
                    if (data != null) {
                        String path = data.getStringExtra("crop_path");
                        // An empty crop path falls back to originalFile.
                        if (TextUtils.isEmpty(path)) {
                            croppedFile = originalFile;
                        } else {
                            croppedFile = new File(path);
                        }
                        // Only a local preview is shown here; the upload waits until submit.
                        Glide.with(this)
                                .load(croppedFile)
                                .transform(new CircleTransform(this))
                                .into(headerImage);
                    }
                    break;
            }
        }
    }

    /**
     * Method calls bind tighter than ?:, so the existence filter and upload apply only to the
     * cropped-file branch. If that file no longer exists, nothing is uploaded and defaultAvatarUrl
     * is emitted, as with no cropped file.
     */
    private Observable<String> getAvatarSource() {
        return croppedFile == null ? Observable.just(defaultAvatarUrl) : Observable.just(croppedFile)
                .filter(EditMineActivity::isFileExists)
                .flatMap(EditMineActivity::uploadAvatar)
                .defaultIfEmpty(defaultAvatarUrl);
    }

    /**
     * Null-safe, so the filter drops a null file or one deleted since cropping.
     */
    static Boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Uploads by absolute path; the URL string the uploader emits becomes the avatarUrl passed to
     * buildUpdateRequest.
     */
    static Observable<String> uploadAvatar(File file) {
        return OssUploader.getInstance(App.getInstance()).upload(file.getAbsolutePath());
    }
}
