package cn.ixbetec.fastbook.views.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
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
public class LoadingDialog extends DialogFragment {

    private String message;
    private TextView tvMessage;

    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }

    public void setMessage(String message) {
        this.message = message;
        bind();
    }

    public void setLoadText(String text) {
        setMessage(text);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        tvMessage = (TextView) view.findViewById(R.id.tv_loading_message);
        bind();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tvMessage = null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (getFragmentManager() != null) {
            // already added or being added
            return;
        }
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // the screen is being saved or closed
        }
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() == null) {
            return;
        }
        dismissAllowingStateLoss();
    }

    private void bind() {
        if (tvMessage == null) {
            return;
        }
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
