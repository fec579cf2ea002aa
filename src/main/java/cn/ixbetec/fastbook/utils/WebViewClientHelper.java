package cn.ixbetec.fastbook.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages a WebView opens inside that WebView, so its back history holds them.
 */
public class WebViewClientHelper extends WebViewClient {
    private final WebView webView;

    public WebViewClientHelper(WebView webView) {
        this.webView = webView;
    }

    public void init() {
        webView.setWebViewClient(this);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
