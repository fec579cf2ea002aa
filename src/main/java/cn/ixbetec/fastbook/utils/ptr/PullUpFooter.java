/*
 * Builds the footer in code, with no layout file: a small progress spinner and a text showing the
 * loading string sit side by side in a horizontal row, centred in this RelativeLayout. getTextView
 * lets callers change that text later.
 */
package cn.ixbetec.fastbook.utils.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;

/**
 * The "loading more" row shown at the end of a list while the next page loads.
 */
public class PullUpFooter extends RelativeLayout {

    private TextView textView;

    public PullUpFooter(Context context) {
        this(context, null);
    }

    public PullUpFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels, truncated; at density 2.0 this is 24 px, used around the row and
        // between spinner and text.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        content.addView(progressBar);
        textView = new TextView(context);
        textView.setText(R.string.loading);
        textView.setPadding(padding, 0, 0, 0);
        content.addView(textView);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred both ways, so the row stays in the middle however tall or wide the footer is
        // made.
        lp.addRule(CENTER_IN_PARENT);
        addView(content, lp);
    }

    public TextView getTextView() {
        return textView;
    }
}
