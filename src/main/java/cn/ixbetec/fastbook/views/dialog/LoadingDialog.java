/*
 * Shows a progress dialog whose message text lives in a field, so setMessage works before or after
 * the view exists. bind() copies the field into the TextView only while that view is alive.
 * onCreateView binds once the layout is inflated, and onDestroyView drops the reference, so a
 * message set while the dialog is hidden is applied on the next show.
 */
package cn.ixbetec.fastbook.views.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;

/**
 * A progress indicator with an optional message. One instance may be shown and dismissed again and
 * again; show() while showing and dismiss() while not shown do nothing.
 */
public class LoadingDialog extends ReusableDialogFragment {

    private String message;
    private TextView tvMessage;

    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }

    public void setMessage(String message) {
        this.message = message;
        bind();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        tvMessage = (TextView) view.findViewById(R.id.tv_loading_message);
        // The message may have been set before the view existed; bind returned early then, so it
        // is applied here.
        bind();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, setMessage only stores the text until the next onCreateView binds it.
        tvMessage = null;
    }

    private void bind() {
        if (tvMessage == null) {
            return;
        }
        tvMessage.setText(message);
        // A null or empty message hides the text view (GONE) instead of leaving an empty line in
        // the layout.
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
