/*
 * Lays out each PodPageObj page as a RecyclerView item: a background colour and an optional Glide
 * image on the page view, plus a PodWebView that renders the page's HTML. The page size, content
 * area, margins, scale and mode are static fields shared by every instance. The constructor and
 * setPageMetrics set them, and centerPage, loadPageContent and the WebViewClient read them.
 * setPageMetrics has to run before items are bound, because the view sizes are computed from those
 * fields at bind time. Attaching and detaching an item resumes and pauses its WebView.
 */
package cn.ixbetec.fastbook.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.common.a.FileUtils;
import cn.ixbetec.common.a.HashUtils;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.api.response.PodPageObj;
import cn.ixbetec.fastbook.views.PodWebView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * 高感画集 Adapter
 */
public class PodAdapter extends RecyclerView.Adapter<PodAdapter.PageViewHolder> {

    /**
     * Chooses how loadPageContent gets its markup: with any nonzero mode, pages whose cover type
     * is 0 load from a preview file instead of inline data.
     */
    private static int mode;
    private static float pageWidth;
    private static float pageHeight;
    private static float leftMargin;
    private static float topMargin;
    private static float contentWidth;
    private static float contentHeight;
    private static float scale;

    /**
     * A single client is shared by all the WebViews; each new adapter replaces it, and it reads
     * the static scale when a page finishes loading.
     */
    private static ZoomWebViewClient webViewClient;
    private List<PodPageObj> pages;
    private final Context context;

    /**
     * Writes the static fields, so the values apply to every PodAdapter until they are changed;
     * fields never set stay 0, which makes the computed views 0 pixels wide or high.
     */
    public void setPageMetrics(float contentWidth, float contentHeight, float pageWidth, float pageHeight,
                               float leftMargin, float topMargin, float scale) {
        PodAdapter.contentWidth = contentWidth;
        PodAdapter.contentHeight = contentHeight;
        PodAdapter.pageWidth = pageWidth;
        PodAdapter.pageHeight = pageHeight;
        PodAdapter.leftMargin = leftMargin;
        PodAdapter.topMargin = topMargin;
        PodAdapter.scale = scale;
    }

    public PodAdapter(Context context, List<PodPageObj> pages, int mode) {
        this.context = context;
        this.pages = pages;
        this.mode = mode;
        webViewClient = new ZoomWebViewClient();
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createPageViewHolder(viewGroup, i);
    }


    public PageViewHolder createPageViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the inflated root gets no layout parameters from its XML attributes.
        return new PageViewHolder(View.inflate(context, R.layout.layout_pod_page, null));
    }

    public void bindPage(PageViewHolder holder, int position) {
        PodPageObj pageObj = pages.get(position);
        String bgColor = pageObj.getBgColor();
        // Colour codes may arrive without '#': "FF8800" becomes "#FF8800", and an empty value
        // falls back to white; Color.parseColor throws IllegalArgumentException for anything else
        // it cannot parse.
        if (TextUtils.isEmpty(bgColor)) {
            bgColor = "#FFFFFF";
        } else if (!bgColor.contains("#")) {
            bgColor = "#" + bgColor;
        }
        holder.vPage.setBackgroundColor(Color.parseColor(bgColor));
        centerPage(holder.vPage);
        String bgImage = pageObj.getBgImage();
        if (!TextUtils.isEmpty(bgImage)) {
            // The cover is hidden when there is no image, because holders are recycled and may
            // still show an earlier page's image.
            holder.bgCover.setVisibility(View.VISIBLE);
            Glide.with(context).load(bgImage).into(holder.bgCover);
        } else {
            holder.bgCover.setVisibility(View.GONE);
        }
        loadPageContent(holder.wvPod, pageObj);
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        bindPage(holder, position);
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.bg_cover)
        ImageView bgCover;
        @Bind(R.id.rl_page)
        View vPage;
        @Bind(R.id.wv_pod)
        PodWebView wvPod;

        public PageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 按缩放比例设置页面大小并居中显示
     */
    private static void centerPage(View webView) {
        // The cast truncates: pageWidth 600 at scale 0.75 gives 450, and 333 at 0.5 gives 166.
        int newVW = (int) (pageWidth * scale);
        int newVH = (int) (pageHeight * scale);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(newVW, newVH);
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        webView.setLayoutParams(layoutParam);
    }

    /**
     * 解析页面内容并显示
     */
    private static void loadPageContent(WebView webView, PodPageObj pageObj) {
        // Full-screen pages fill the whole page box with no margins, while other pages use the
        // content box offset by the scaled margins. For example, contentWidth 500, leftMargin 40
        // and scale 1.5 give a width of 750 and a left margin of 60.
        int newWW = (int) ((pageObj.isFullScreen() ? pageWidth : contentWidth) * scale);
        int newWH = (int) ((pageObj.isFullScreen() ? pageHeight : contentHeight) * scale);
        // The cast requires the WebView to already hold RelativeLayout.LayoutParams from its
        // layout.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        layoutParam.width = newWW;
        layoutParam.height = newWH;
        layoutParam.leftMargin = pageObj.isFullScreen() ? 0 : (int) (leftMargin * scale);
        layoutParam.topMargin = pageObj.isFullScreen() ? 0 : (int) (topMargin * scale);
        webView.setLayoutParams(layoutParam);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(webViewClient);
        String content = pageObj.getContent();
        if (!TextUtils.isEmpty(content)) {
            // In mode 0 every "ixbetec/" in the markup is removed.
            if (mode == 0) {
                content = content.replace("ixbetec/", "");
            }
            // replaceFirst puts a fixed viewport meta tag before the first "<meta" only, so markup
            // without one gets no viewport; every "<img" gains an onclick that passes its src to
            // scanImg.toImgDetail.
            content = content.replaceFirst("<meta", "<meta name=\"viewport\" content=\"width=device-width," + "initial-scale=1," + "minimum-scale=1," + "maximum-scale=1," + "user-scalable=no\"/>" + "<meta").replace("<img", "<img onclick=\"scanImg.toImgDetail(this.src)\"");
        }
        // This branch ignores the rewritten content: the file name comes from the hash of the raw
        // page content, with ".html" appended to the path.
        if (mode != 0 && pageObj.getCoverType() == 0) {
            File pageFile = FileUtils.createPodPreviewFile(HashUtils.hash(pageObj.getContent()));
            webView.loadUrl("file://" + pageFile.getAbsolutePath() + ".html");
        } else {
            // The markup is percent-encoded because loadData is given no encoding, so the WebView
            // reads the data as URL-escaped text.
            webView.loadData(encodeUrl(content), "text/html; charset=UTF-8", null);
        }
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public void onViewAttachedToWindow(PageViewHolder holder) {
        resumePage(holder);
    }

    @Override
    public void onViewDetachedFromWindow(PageViewHolder holder) {
        pausePage(holder);
    }

    /**
     * Runs the base attach hook and then resumes the WebView; pausePage does the same for detach
     * and pauses it.
     */
    public void resumePage(PageViewHolder itemView) {
        super.onViewAttachedToWindow(itemView);
        itemView.wvPod.onResume();
    }

    public void pausePage(PageViewHolder itemView) {
        super.onViewDetachedFromWindow(itemView);
        itemView.wvPod.onPause();
    }

    /**
     * Letters, digits and ".-*_" pass through unchanged. Every other character (a surrogate pair
     * counts as one) becomes %XX per byte of its platform-charset encoding, so "<p>" becomes
     * "%3Cp%3E".
     */
    public static String encodeUrl(String url) {
        StringBuilder sb = new StringBuilder(url.length() + 16);
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || (".-*_".indexOf(c) > -1)) {
                sb.append(c);
            } else {
                // A surrogate pair is two chars but one code point, so n is 2 and i skips past the
                // low surrogate.
                int n = Character.charCount(url.codePointAt(i));
                byte[] byteArray = url.substring(i, i + n).getBytes();
                i += n - 1;
                for (int j = 0; j < byteArray.length; ++j) {
                    sb.append('%');
                    // Masking before the shift keeps negative bytes in range: byte 0xE4 gives the
                    // digits 14 and 4, written as "%E4".
                    sb.append("0123456789ABCDEF".charAt((byteArray[j] & 0xf0) >> 4));
                    sb.append("0123456789ABCDEF".charAt(byteArray[j] & 0xf));
                }
            }
        }
        return sb.toString();
    }

    static class ZoomWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Zooms the loaded body by the static scale, which produces for example
            // "document.body.style.zoom = 1.5;".
            view.loadUrl("javascript:document.body.style.zoom = " + scale + ";");
        }
    }
}
