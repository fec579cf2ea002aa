package cn.ixbetec.fastbook.views.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.ixbetec.fastbook.R;

/**
 * Lets the user choose how to pay an order. Way 1 is Alipay (the one way the app pays with);
 * cancelling reports onCancel. from tells where the order came from (the callers pass 1 for orders
 * of origin 2, else 0); it is kept in the arguments.
 */
public class SelectPayWayDialog extends DialogFragment {

    public static final int PAY_WAY_ALIPAY = 1;

    public interface OnPayWayClickListener {
        void onPayWayClick(int way);

        void onCancel();
    }

    private OnPayWayClickListener listener;

    public SelectPayWayDialog() {
    }

    @SuppressLint("ValidFragment")
    public SelectPayWayDialog(int from) {
        Bundle args = new Bundle();
        args.putInt("from", from);
        setArguments(args);
    }

    public int getFrom() {
        return getArguments() == null ? 0 : getArguments().getInt("from");
    }

    public void setOnPayWayClickListener(OnPayWayClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_select_pay_way, container, false);
        view.findViewById(R.id.ll_pay_alipay).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPayWayClick(PAY_WAY_ALIPAY);
            }
        });
        view.findViewById(R.id.tv_pay_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            } else {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() == null) {
            return;
        }
        dismissAllowingStateLoss();
    }
}
