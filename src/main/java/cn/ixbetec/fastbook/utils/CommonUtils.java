package cn.ixbetec.fastbook.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.ixbetec.common.a.AppContextHolder;
import cn.ixbetec.common.a.DateFormatter;
import cn.ixbetec.fastbook.api.models.objs.TemplateAreaObj;
import cn.ixbetec.fastbook.views.AbsoluteLayout.ImageLayout;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Small helpers shared by the screens.
 */
public class CommonUtils {

    /**
     * Headers of every API request: the signed-in user's uid and token (empty when signed out).
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String uid = UserPrefs.getUid();
        String token = UserPrefs.getToken();
        headers.put("uid", uid == null ? "" : uid);
        headers.put("token", token == null ? "" : token);
        return headers;
    }

    public static int getActionBarHeight(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int height = a.getDimensionPixelSize(0, 0);
        a.recycle();
        return height;
    }

    /**
     * A circular reveal of view around (x, y) from one radius to another; reverse plays it from
     * the end radius back to the start one. Before Lollipop it fades the view in (or out).
     */
    public static Animator createRevealAnimator(View view, boolean reverse, int x, int y, float fromRadius, float toRadius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return reveal(view, reverse, x, y, fromRadius, toRadius);
        }
        return reverse ? ObjectAnimator.ofFloat(view, "alpha", 1f, 0f) : ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Animator reveal(View view, boolean reverse, int x, int y, float fromRadius, float toRadius) {
        return reverse ? ViewAnimationUtils.createCircularReveal(view, x, y, toRadius, fromRadius)
                : ViewAnimationUtils.createCircularReveal(view, x, y, fromRadius, toRadius);
    }

    /**
     * Position and size of a template area in the template's own pixels.
     */
    public static ImageLayout.LayoutParams getLayoutParams(TemplateAreaObj area) {
        ImageLayout.LayoutParams lp = new ImageLayout.LayoutParams();
        lp.x = area.getLeft();
        lp.y = area.getTop();
        lp.width = area.getWidth();
        lp.height = area.getHeight();
        return lp;
    }

    /**
     * Emits the image as a local File: a path is used as it is, a URL is downloaded (through the
     * image cache) on the io scheduler. The result arrives on the main thread.
     */
    public static Observable<File> loadImage(final String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            String path = url == null ? "" : url.startsWith("file://") ? Uri.parse(url).getPath() : url;
            return Observable.just(new File(path));
        }
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return Glide.with(AppContextHolder.getContext()).load(url)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The address to load a remote image from.
     */
    public static Observable<String> resolveImageUrl(String url) {
        return Observable.just(url);
    }

    /**
     * Shows text, or the hint when text is empty.
     */
    public static void setTextWithHint(TextView textView, String text, String hint) {
        textView.setHint(hint);
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    /**
     * A Layout.Alignment ordinal (as stored in templates) to a horizontal Gravity.
     */
    public static int toGravity(int align) {
        if (align == Layout.Alignment.ALIGN_CENTER.ordinal()) {
            return Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        } else if (align == Layout.Alignment.ALIGN_OPPOSITE.ordinal()) {
            return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        }
        return Gravity.LEFT | Gravity.CENTER_VERTICAL;
    }

    public static int getImageWidth(String path) {
        return decodeBounds(path).outWidth;
    }

    public static int getImageHeight(String path) {
        return decodeBounds(path).outHeight;
    }

    private static BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * Text of an order status: 99 waiting for payment, 0 paid, 2 cancelled, 3 shipped, 5 done.
     */
    public static String getOrderStatusText(int status) {
        switch (status) {
            case 99:
                return "待付款";
            case 0:
                return "已付款";
            case 2:
                return "已取消";
            case 3:
                return "已发货";
            case 5:
                return "已完成";
            default:
                return "";
        }
    }

    /**
     * The pod type of a book type: time books (type 0) made here are album pods (8).
     */
    public static int getPrintCode(int bookType) {
        return bookType == 0 ? 8 : bookType;
    }

    /**
     * Opens the system page of the download manager so the user can enable it; false if that
     * page cannot be opened.
     */
    public static boolean openDownloadManager(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:com.android.providers.downloads"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * A bitmap from the app's assets, or null if there is no such asset.
     */
    public static Bitmap getAssetBitmap(Context context, String path) {
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String formatTime(long timeMillis) {
        return DateFormatter.formatTime("yyyy-MM-dd", timeMillis);
    }

    /**
     * The book type as it appears in share links.
     */
    public static String convertBookType(int bookType) {
        return String.valueOf(bookType);
    }
}
