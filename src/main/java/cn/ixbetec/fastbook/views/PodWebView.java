package cn.ixbetec.fastbook.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.ixbetec.fastbook.activities.WebViewActivity;

/**
 * WebView of one book page (PodAdapter). Pages zoom themselves through javascript, preview pages are
 * local file:// html, and every image of a page calls scanImg.toImgDetail(this.src) when tapped.
 */
public class PodWebView extends WebView {

    public PodWebView(Context context) {
        super(context);
        init();
    }

    public PodWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PodWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("UTF-8");
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        addJavascriptInterface(new ImageScanner(getContext()), "scanImg");
    }

    /**
     * The page's "scanImg" object: a tapped image opens on its own.
     */
    static class ImageScanner {
        private final Context context;

        ImageScanner(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void toImgDetail(String src) {
            if (!TextUtils.isEmpty(src)) {
                WebViewActivity.start(context, src, "", false);
            }
        }
    }
}
