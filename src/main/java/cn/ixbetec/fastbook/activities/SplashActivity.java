/*
 * Startup screen that asks the server for a newer version and then routes to the guide, the main
 * guide or the main screen. A filter on the check response schedules the delayed navigation when
 * no update is needed. Newer versions are grouped by their enforce flag: key 1 gets a confirm
 * dialog, and other values are handled without asking. Updates download through the system
 * DownloadManager into a per-version APK file, or an APK already there is installed. Failures of
 * the check or of the update handling fall back to the three-second delayed navigation.
 */
package cn.ixbetec.fastbook.activities;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.ixbetec.common.a.ApkInstaller;
import cn.ixbetec.common.a.FileUtils;
import cn.ixbetec.common.utils.NetworkUtils;
import cn.ixbetec.fastbook.App;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.api.response.UpdateResponse;
import cn.ixbetec.fastbook.utils.CommonUtils;
import cn.ixbetec.fastbook.utils.UserPrefs;
import cn.ixbetec.fastbook.utils.rx.RxSchedulers;
import cn.ixbetec.fastbook.views.TFDialog;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.GroupedObservable;

public class SplashActivity extends BaseAppCompatActivity
{
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

        checkUpdate();
        ShareSDK.initSDK(this);
    }

	/**
	 * Waits three seconds and then navigates, ignoring timer errors. Several paths can call this,
	 * and each call adds its own timer.
	 */
	private void scheduleMainDelay()
	{
		addSubscription(Observable.timer(3L, TimeUnit.SECONDS).compose(RxSchedulers.applySchedulers()).subscribe(this::onDelayFinished, SplashActivity::handleDelayError));
	}

	void onDelayFinished(Long aLong) {
		navigateNext();
	}

	static void handleDelayError(Throwable throwable) {
	}


	/**
	 * The first-run flag is cleared after the guide starts, so the guide appears once. Later runs
	 * go to the main guide if no uid is stored, otherwise to the main screen, and the splash is
	 * finished in every case.
	 */
	public void navigateNext()
	{
		if (UserPrefs.isFirstRun())
		{
			GuideActivity.start(this);
			UserPrefs.setFirstRun(false);
		} else {
		    if (TextUtils.isEmpty(UserPrefs.getUid())) {
                MainGuideActivity.start(this);
            } else {
                MainActivity.start(this);
            }
		}

		finish();
	}

	/**
	 * The same constant is sent as the current version and compared with the server's version, so
	 * only a strictly greater server version counts as an update. A null, failed or not-newer
	 * response schedules the delayed navigation and is filtered out, so nothing reaches groupBy in
	 * that case.
	 */
	private void checkUpdate(){
		Observable<UpdateResponse> updateResponseObservable = apiService.checkVersion(20160603,2);
		Observable<GroupedObservable<Integer, UpdateResponse>> updateStatusObservable = updateResponseObservable
				.compose(RxSchedulers.applySchedulers())
				.filter(new Func1<UpdateResponse, Boolean>() {
                    @Override
                    public Boolean call(UpdateResponse updateResponse) {
                        boolean isNeedUpdate = updateResponse != null
                                && updateResponse.success()
                                && 20160603 < updateResponse.getVersion();

                        if (!isNeedUpdate) {
                            scheduleMainDelay();
                        }
                        return isNeedUpdate;
                    }
                })
				.groupBy(new Func1<UpdateResponse, Integer>() {
					@Override
					public Integer call(UpdateResponse updateResponse) {
						return updateResponse.getEnforce();
					}
				});
		addSubscription(
				updateStatusObservable.subscribe(new Action1<GroupedObservable<Integer, UpdateResponse>>() {
                    @Override
                    public void call(GroupedObservable<Integer, UpdateResponse> updateResponsePair) {
                        // Key 1 means enforced and gets a dialog; any other key takes the
                        // suggested path.
                        int enforce = updateResponsePair.getKey();
                        if(enforce == 1) {
                            enforceUpdate(updateResponsePair);
                        } else {
                            suggestUpdate(updateResponsePair);
                        }
                    }
                },this::onCheckUpdateError)
		);
	}

	/**
	 * A failed check still lets the app start after the usual delay.
	 */
	final void onCheckUpdateError(Throwable throwable) {
		Log.d(tag, "requestCheckUpdate: " + throwable.getMessage());
		scheduleMainDelay();
	}

	private void enforceUpdate(GroupedObservable<Integer, UpdateResponse> pair) {
		addSubscription(
				pair.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::showUpdateDialog, this::onNoticeUpdateError)
		);
	}

	void showUpdateDialog(UpdateResponse updateResponse) {
		final TFDialog mUpdateDialog = TFDialog.newInstance();
		mUpdateDialog.setTitle(R.string.check_update);
		mUpdateDialog.setMessage(updateResponse.info);
		mUpdateDialog.setPositiveButton(R.string.dialog_submit, v -> onUpdateConfirmed(mUpdateDialog, updateResponse, v));
		mUpdateDialog.setNegativeButton(R.string.dialog_cancle, v -> onUpdateCancelled(mUpdateDialog, v));
		mUpdateDialog.show(getSupportFragmentManager(), tag);
	}

	/**
	 * When the file for this version is missing or older, it is downloaded at once on WiFi or
	 * after asking on other networks; otherwise the file already on disk is installed. For
	 * example, server version 7 with no "fastbook_7.apk" present triggers a download.
	 */
	void onUpdateConfirmed(TFDialog dialog, UpdateResponse response, View v) {
		dialog.dismiss();

		String downUrl = response.getDownUrl();
		int version = response.getVersion();

		if(isApkOutdated(version)) {
			if (NetworkUtils.getNetworkType(App.getInstance()) == NetworkUtils.TYPE_WIFI) {
				setFullscreen(false);
				downloadApk(downUrl, version, false);
			} else {
				showOptionalUpdateDialog(downUrl, version);
			}
		} else {
			ApkInstaller.installApk(App.getInstance(), getApkPath(version));
		}
	}

	/**
	 * Declining goes to the next screen immediately, without the delay.
	 */
	void onUpdateCancelled(TFDialog dialog, View v) {
		dialog.dismiss();
		navigateNext();
	}

	void onNoticeUpdateError(Throwable throwable) {
		scheduleMainDelay();
		Log.d(tag, "showNoticeUpdateTip: " + throwable.getMessage());
	}

	private void showOptionalUpdateDialog(final String downUrl, final int version)
	{
		final TFDialog dialog = TFDialog.newInstance();
		dialog.setTitle(R.string.check_update);
		dialog.setMessage("当前不是WiFi网络，下载新版本将消耗手机流量，是否继续下载？");
		dialog.setPositiveButton("继续下载", new View.OnClickListener()
		{
			public void onClick(View v)
			{
				dialog.dismiss();
				downloadApk(downUrl, version, false);
			}
		});
		dialog.setNegativeButton("以后再说", new View.OnClickListener()
		{
			public void onClick(View v)
			{
				dialog.dismiss();
				navigateNext();
			}
		});
		dialog.show(getSupportFragmentManager(), "");
	}

	private void suggestUpdate(GroupedObservable<Integer, UpdateResponse> pair) {
		addSubscription(
				pair.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::promptUpdate, this::onSuggestUpdateError)
		);
	}

	/**
	 * On WiFi a missing or older APK is downloaded in the background, and the app continues after
	 * the delay; on other networks nothing is downloaded. An APK that is already current is
	 * installed instead, and no navigation is scheduled on that path.
	 */
	void promptUpdate(UpdateResponse updateResponse) {
		int version = updateResponse.getVersion();
		if (isApkOutdated(version)) {
			if (NetworkUtils.isWifiConnected(this)) {
				downloadApk(updateResponse.getDownUrl(), version, true);
			}
			scheduleMainDelay();
		} else {
			ApkInstaller.installApk(this, getApkPath(version));
		}
	}

	void onSuggestUpdateError(Throwable throwable) {
		scheduleMainDelay();
		Log.d(tag, "showNoticeUpdateTip: " + throwable.getMessage());
	}

	/**
	 * The destination comes from getApkPath, so the download lands in the file that isApkOutdated
	 * and the installer check. Mobile, WiFi and roaming networks are all allowed.
	 */
	private DownloadManager.Request buildDownloadRequest(String url, int version) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setDestinationUri(Uri.fromFile(new File(getApkPath(version))));
		request.setTitle(getString(R.string.app_name));
		request.setDescription(getString(R.string.app_name));
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		request.setAllowedOverRoaming(true);
		return request;
	}

	/**
	 * The enqueued id is stored in preferences under "downApkId". Any exception from enqueue opens
	 * the manual dialog, and cancelExit decides whether cancelling that dialog also finishes the
	 * splash.
	 */
	private void downloadApk(String url, int version, boolean cancelExit) {
		DownloadManager.Request request = buildDownloadRequest(url, version);
		DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
		try {
			long downloadId = dm.enqueue(request);
			UserPrefs.putLong("downApkId", downloadId);
		} catch (Exception ex) {
			showManualDownloadDialog(url, cancelExit);
		}
	}

	private void showManualDownloadDialog(final String url, final boolean cancelExit) {
		final TFDialog manageDownloadDialog = TFDialog.newInstance();
		manageDownloadDialog.setTitle(R.string.check_update);
		manageDownloadDialog.setMessage("请手动 “开启” 下载管理程序才能完成新版本下载。");

		manageDownloadDialog
				.setPositiveButton(R.string.dialog_submit, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog stays open when the download manager opens; it is dismissed
						// only after falling back to the browser.
						if (!CommonUtils.openDownloadManager(SplashActivity.this)) {
							// 无法打开下载管理器时改用浏览器下载
							Toast.makeText(SplashActivity.this, "未发现下载管理器组件,已从浏览器直接下载。", Toast.LENGTH_LONG)
									.show();
							Uri uri = Uri.parse(url);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
							manageDownloadDialog.dismiss();
						}
					}
				});
		manageDownloadDialog
				.setNegativeButton(R.string.dialog_cancle, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						manageDownloadDialog.dismiss();
						if(cancelExit) {
							finish();
						}
					}
				});
		manageDownloadDialog.show(getSupportFragmentManager(), "");
	}

	/**
	 * Sets or clears the fullscreen and no-limits window flags together.
	 */
	private void setFullscreen(boolean fullscreen) {
		if (fullscreen) {
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(params);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			WindowManager.LayoutParams attr = getWindow().getAttributes();
			attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attr);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	/**
	 * An APK counts as outdated when the file is absent or its archive versionCode is lower than
	 * the requested version, for example a stored file with versionCode 6 against version 7.
	 */
	private boolean isApkOutdated(int version) {
		File file = new File(getApkPath(version));
		return !file.exists() || ApkInstaller.getArchiveInfo(this, file.getAbsolutePath()).versionCode < version;
	}

	/**
	 * The stored path is reused only when it ends with this version's file name. Otherwise a path
	 * in the download directory is built and saved, so each new version replaces the saved path.
	 */
	private String getApkPath(int version) {
		String path = UserPrefs.getApkPath();
		if (TextUtils.isEmpty(path) || !path.endsWith("fastbook_" + version + ".apk")) {
			File file = new File(FileUtils.getDownloadDir(), "fastbook_" + version + ".apk");
			path = file.getAbsolutePath();
			UserPrefs.setApkPath(path);
		}
		return path;
	}
}
