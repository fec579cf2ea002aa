/*
 * Shows a bottom-anchored DialogFragment whose three button labels travel in the arguments Bundle,
 * while the listener is a plain field set by setListener. Every outcome goes through report(): a
 * button tap reports and then dismisses, and back or an outside touch comes in through onCancel.
 * report() calls at most one listener method per instance.
 */
package cn.ixbetec.fastbook.views.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;

/**
 * A menu of three actions at the bottom of the screen (edit, delete, cancel; the texts are given by
 * the caller). Each action closes the dialog and is reported to the listener; dismissing it by
 * back or outside counts as cancel.
 */
public class PopBottomDialog extends DialogFragment {

    public interface OnActionListener {
        void onEdit();

        void onDelete();

        void onCancel();
    }

    private OnActionListener listener;
    /**
     * Set by the first reported outcome, so a cancel that follows a button tap is ignored.
     */
    private boolean reported;

    public static PopBottomDialog newInstance(String editText, String deleteText, String cancelText) {
        PopBottomDialog dialog = new PopBottomDialog();
        Bundle args = new Bundle();
        args.putString("edit", editText);
        args.putString("delete", deleteText);
        args.putString("cancel", cancelText);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                // Gravity on the dialog's window pins it to the bottom edge instead of the centre.
                getDialog().getWindow().setGravity(Gravity.BOTTOM);
            }
        }
        View view = inflater.inflate(R.layout.dialog_pop_bottom, container, false);
        // The ints match report()'s switch: 0 edit, 1 delete, 2 cancel.
        bindAction((TextView) view.findViewById(R.id.tv_pop_edit), "edit", 0);
        bindAction((TextView) view.findViewById(R.id.tv_pop_delete), "delete", 1);
        bindAction((TextView) view.findViewById(R.id.tv_pop_cancel), "cancel", 2);
        return view;
    }

    private void bindAction(TextView button, String key, final int action) {
        // With no arguments or no such key, the label text is null and the button shows empty.
        button.setText(getArguments() == null ? null : getArguments().getString(key));
        button.setOnClickListener(v -> {
            report(action);
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onCancel(android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        // Back press or an outside touch maps to code 2, the cancel callback, unless a button
        // already reported.
        report(2);
    }

    private void report(int action) {
        // With no listener the flag stays false, so a listener set afterwards can still receive
        // the first outcome.
        if (reported || listener == null) {
            return;
        }
        reported = true;
        switch (action) {
            case 0:
                listener.onEdit();
                break;
            case 1:
                listener.onDelete();
                break;
            // Any code other than 0 or 1 reports cancel.
            default:
                listener.onCancel();
                break;
        }
    }
}
