/*
 * A LinearLayout that inflates an icon, a title and a button from one layout and redraws all three
 * whenever setState gets a StateConfig. loading, finish and showException only choose a config, by
 * code or as null, and pass it to setState. Before the icon is replaced or hidden, its frame
 * animation is stopped. The button passes its clicks on to whichever OnRetryListener was set last.
 */
package cn.ixbetec.widget.stateview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonParseException;

import java.io.IOException;

import cn.ixbetec.fastbook.R;
import retrofit2.adapter.rxjava.HttpException;

/**
 * Covers a screen's content with a state: loading, empty, an error with a retry button. Each
 * state comes from a StateConfig (StateConfig.fromCode); a null config hides the view.
 */
public class StateView extends LinearLayout {

    /**
     * Called when the button of the state is clicked.
     */
    public interface OnRetryListener {
        /**
         * Called from the button's click listener set up in the constructor; nothing else in the
         * view calls it.
         */
        void close();
    }

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView btnRetry;
    /**
     * May be null, and clicks are then ignored; each setOnRetryListener call replaces the previous
     * listener.
     */
    private OnRetryListener onRetryListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // attachToRoot is true, so the layout's children become children of this view and the
        // lookups below search them; each cast assumes the layout holds these three ids.
        LayoutInflater.from(context).inflate(R.layout.view_state, this, true);
        ivIcon = (ImageView) findViewById(R.id.iv_state_icon);
        tvTitle = (TextView) findViewById(R.id.tv_state_title);
        btnRetry = (TextView) findViewById(R.id.btn_state_retry);
        btnRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryListener != null) {
                    onRetryListener.close();
                }
            }
        });
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    /**
     * Shows the state of the config, or hides the view for null.
     */
    public void setState(StateConfig config) {
        // Runs before the null check, so an animated loading icon also stops when the view is
        // hidden.
        stopIconAnimation();
        if (config == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (config.hasIcon()) {
            ivIcon.setVisibility(VISIBLE);
            ivIcon.setImageResource(config.getIconRes());
            Drawable d = ivIcon.getDrawable();
            // Only a frame animation is started; a plain image is simply shown.
            if (d instanceof AnimationDrawable) {
                ((AnimationDrawable) d).start();
            }
        } else {
            ivIcon.setVisibility(GONE);
        }
        // A message string wins over a message resource; with neither, the title is cleared so the
        // previous state's text does not stay.
        if (config.hasMessage()) {
            tvTitle.setText(config.getMessage());
        } else if (config.hasMessageRes()) {
            tvTitle.setText(config.getMessageRes());
        } else {
            tvTitle.setText("");
        }
        if (config.hasButton()) {
            btnRetry.setVisibility(VISIBLE);
            // Text and background change only for a resource id above zero; with zero the button
            // keeps whatever the previous state or the layout gave it.
            if (config.getButtonTextRes() > 0) {
                btnRetry.setText(config.getButtonTextRes());
            }
            if (config.getButtonRes() > 0) {
                btnRetry.setBackgroundResource(config.getButtonRes());
            }
        } else {
            btnRetry.setVisibility(GONE);
        }
    }

    public void loading() {
        // The loading state is the config for code -2.
        setState(StateConfig.fromCode(-2));
    }

    public void finish() {
        setState(null);
    }

    /**
     * An HTTP error shows its status code's state, unreadable data the parse error, anything
     * else (no connection, timeout) the no-network state with a retry button.
     */
    public void showException(Throwable throwable) {
        // The checks run in order and the first match wins. An HttpException with status 404
        // passes 404 to fromCode, and a throwable matching none, including null, keeps -1, the
        // same code an IOException gets.
        int code = -1;
        if (throwable instanceof HttpException) {
            code = ((HttpException) throwable).code();
        } else if (throwable instanceof JsonParseException) {
            code = -7;
        } else if (throwable instanceof IOException) {
            code = -1;
        }
        setState(StateConfig.fromCode(code));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setImageResource(int resId) {
        // Stops any running frame animation first; unlike setState, it does not start an animation
        // in the new image.
        stopIconAnimation();
        ivIcon.setVisibility(VISIBLE);
        ivIcon.setImageResource(resId);
    }

    public void setTitleTextSize(int unit, float size) {
        tvTitle.setTextSize(unit, size);
    }

    public TextView getTitleTextView() {
        return tvTitle;
    }

    public TextView getRetryButton() {
        return btnRetry;
    }

    /**
     * Reads the drawable now in the icon, so it has to run before the image is replaced, or the
     * old animation is never reached.
     */
    private void stopIconAnimation() {
        Drawable d = ivIcon.getDrawable();
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).stop();
        }
    }
}
