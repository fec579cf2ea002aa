/*
 * Shows a prompt whose content lives in fields set through chained setters and is copied onto the
 * views by bind. Setters may run before or after the view exists: bind returns at once while
 * tvTitle is null, and onCreateView calls it once the views are found. Values set before showing
 * therefore appear on creation, and later calls update the open dialog. onDestroyView drops the
 * view references, so bind goes back to doing nothing.
 */
package cn.ixbetec.fastbook.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.views.dialog.ReusableDialogFragment;

/**
 * The app's prompt dialog: optional title, a message and up to two buttons. A button shows only
 * when it was given a listener; its listener decides whether the dialog is dismissed.
 */
public class TFDialog extends ReusableDialogFragment {

    private String title;
    /**
     * A non-zero resource id takes precedence over the text field, and each setter clears the
     * other one, so the last call wins.
     */
    private int titleRes;
    private String message;
    private String positiveText;
    private int positiveRes;
    private View.OnClickListener positiveListener;
    private String negativeText;
    private int negativeRes;
    private View.OnClickListener negativeListener;

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView btnPositive;
    private TextView btnNegative;

    public static TFDialog newInstance() {
        return new TFDialog();
    }

    public TFDialog setTitle(String title) {
        this.title = title;
        this.titleRes = 0;
        bind();
        return this;
    }

    public TFDialog setTitle(@StringRes int titleRes) {
        this.titleRes = titleRes;
        this.title = null;
        bind();
        return this;
    }

    public TFDialog setMessage(String message) {
        this.message = message;
        bind();
        return this;
    }

    public TFDialog setPositiveButton(String text, View.OnClickListener listener) {
        this.positiveText = text;
        this.positiveRes = 0;
        this.positiveListener = listener;
        bind();
        return this;
    }

    public TFDialog setPositiveButton(@StringRes int textRes, View.OnClickListener listener) {
        this.positiveRes = textRes;
        this.positiveText = null;
        this.positiveListener = listener;
        bind();
        return this;
    }

    public TFDialog setNegativeButton(String text, View.OnClickListener listener) {
        this.negativeText = text;
        this.negativeRes = 0;
        this.negativeListener = listener;
        bind();
        return this;
    }

    public TFDialog setNegativeButton(@StringRes int textRes, View.OnClickListener listener) {
        this.negativeRes = textRes;
        this.negativeText = null;
        this.negativeListener = listener;
        bind();
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Removes the dialog's own title bar so only the layout's title text shows.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_tf, container, false);
        tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        tvMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
        btnPositive = (TextView) view.findViewById(R.id.btn_dialog_positive);
        btnNegative = (TextView) view.findViewById(R.id.btn_dialog_negative);
        // Applies whatever the setters stored before the view existed.
        bind();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With these null, setter calls made while no view exists only store their values.
        tvTitle = null;
        tvMessage = null;
        btnPositive = null;
        btnNegative = null;
    }

    private void bind() {
        if (tvTitle == null) {
            return;
        }
        // getString needs an attached fragment; bind reaches this line only after onCreateView has
        // found the views.
        String t = titleRes != 0 ? getString(titleRes) : title;
        tvTitle.setText(t);
        // A null or empty title sets the title view to GONE, so it takes no space.
        tvTitle.setVisibility(TextUtils.isEmpty(t) ? View.GONE : View.VISIBLE);
        tvMessage.setText(message);
        bindButton(btnPositive, positiveText, positiveRes, positiveListener);
        bindButton(btnNegative, negativeText, negativeRes, negativeListener);
    }

    private void bindButton(TextView button, String text, int textRes, View.OnClickListener listener) {
        // No listener means no button, whatever text was set; for example setPositiveButton("OK",
        // null) hides the positive button.
        button.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        button.setText(textRes != 0 ? getString(textRes) : text);
        button.setOnClickListener(listener);
    }
}
