/*
 * In-app browser screen. start packs a URL, a title and a menu flag into the Intent, onCreate
 * reads them back, and initWebView builds a WebView in code, adds it to the bound root layout and
 * loads the URL. Back walks page history before closing, and the lifecycle callbacks pause and
 * resume timers and destroy the WebView.
 */
package cn.ixbetec.fastbook.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.utils.WebViewClientHelper;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseAppCompatActivity {
    @Bind(R.id.root)
    LinearLayout llRoot;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    WebView webView;
    ActionBar actionBar;
    private String url;
    private String title;
    private WebViewClientHelper webViewHelper;
    private int requestCode;
    boolean showMenu = true;

    /**
     * Puts no reqCode extra, so an activity started this way gets requestCode -1 and finishes
     * without setting a result.
     */
    public static void start(Context context, String url, String title, boolean isShowMenu) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("webview_title", title);
        intent.putExtra("isShowMenu", isShowMenu);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Binding must come before setSupportActionBar and initWebView, because toolbar and llRoot
        // are null until ButterKnife fills them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actionBar = getSupportActionBar();
        url = getIntent().getStringExtra("webview_url");
        title = getIntent().getStringExtra("webview_title");
        // -1 marks a start without a request code; onBackPressed sets RESULT_OK only when some
        // other value was supplied.
        requestCode = getIntent().getIntExtra("reqCode", -1);
        showMenu = getIntent().getBooleanExtra("isShowMenu", true);
        initWebView();
    }

    private void initWebView() {
        // The WebView is created in code and added to llRoot with MATCH_PARENT size, which is why
        // onDestroy removes it from llRoot again.
        webView = new WebView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        llRoot.addView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        actionBar.setTitle(title);
        // This second setWebChromeClient call replaces the client set just above, so this is the
        // client in effect.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        // The helper is built around this WebView and initialised before it is installed as the
        // WebViewClient and before loadUrl, so it is in place for the first page.
        webViewHelper = new WebViewClientHelper(webView);
        webViewHelper.init();
        webView.setWebViewClient(webViewHelper);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history; only when none is left does the activity
        // finish, with RESULT_OK if it was started with a request code.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (requestCode != -1) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在onResume中调用WebView#resumeTimers()来回复pauseTimers()暂停的内容
        webView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //当应用程序(存在webview)被切换到后台时，这个方法不仅仅针对当前的webview而是全局的全应用程序的webview
        //它会暂停所有webview的layout，parsing，javascripttimer。降低CPU功耗。
        webView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache and history are cleared and the view is detached from llRoot before destroy
        // runs; the field is then set to null.
        if (null != webView) {
            webView.clearCache(true);
            webView.clearHistory();
            llRoot.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
