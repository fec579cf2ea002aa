/*
 * Shows a floating label during seek-bar drags that neither dims nor takes focus. The constructor
 * builds the window once, and updateProgress rewrites the label on each change. show() lifts the
 * window by the anchor's current height so the label sits just above it. Because the window takes
 * no touches or focus, the drag keeps going to the seek bar underneath.
 */
package cn.ixbetec.fastbook.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;

/**
 * Page label shown above the anchor (the viewer's bottom bar) while the seek bar is dragged:
 * "text + page/max". Touches pass through it to the seek bar.
 */
public class SeekPreviewDialog extends Dialog {

    private final int max;
    private final View anchor;
    private final TextView tvProgress;

    public SeekPreviewDialog(Context context, int max, View anchor) {
        super(context);
        this.max = max;
        this.anchor = anchor;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_seek_preview);
        tvProgress = (TextView) findViewById(R.id.tv_seek_progress);
        Window window = getWindow();
        if (window != null) {
            // A transparent background (colour 0), so only the layout's own label is drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }

    public void updateProgress(String text, int progress) {
        // For example text "Page " with progress 12 and max 300 gives "Page 12/300"; a null text
        // gives "12/300".
        tvProgress.setText((text == null ? "" : text) + progress + "/" + max);
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null && anchor != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // With bottom gravity, y is the offset up from the bottom edge, so the anchor's height
            // read at show time places the label over it; an anchor not yet laid out has height 0.
            params.y = anchor.getHeight();
            window.setAttributes(params);
        }
        super.show();
    }
}
