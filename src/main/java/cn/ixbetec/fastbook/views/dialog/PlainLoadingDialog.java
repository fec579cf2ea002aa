/*
 * Keeps the same message handling as LoadingDialog on a plain Dialog. setMessage stores the text,
 * and bind() pushes it to the TextView once onCreate has found that view. A message set before the
 * first show() appears when the dialog is created.
 */
package cn.ixbetec.fastbook.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;

/**
 * A loading dialog on a plain Dialog (LoadingDialog is the DialogFragment one) with an optional
 * message, given as text or as a string resource.
 */
public class PlainLoadingDialog extends Dialog {

    private CharSequence message;
    private TextView tvMessage;

    public PlainLoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        tvMessage = (TextView) findViewById(R.id.tv_loading_message);
        bind();
    }

    public void setMessage(String message) {
        this.message = message;
        bind();
    }

    /**
     * Resolves the resource through the dialog's context and goes through the String overload, so
     * both setters share the store-then-bind step.
     */
    public void setMessage(@StringRes int messageRes) {
        setMessage(getContext().getString(messageRes));
    }

    public CharSequence getMessage() {
        return message;
    }

    private void bind() {
        if (tvMessage == null) {
            return;
        }
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
