package cn.ixbetec.fastbook.views.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * A dialog the screens keep and show again: show() on one already added does nothing, and
 * dismiss() on one that is not added does nothing.
 */
public class ReusableDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        if (getFragmentManager() != null) {
            // already added or being added
            return;
        }
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // the screen is being saved or closed: there is nothing to show the dialog on
        }
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() == null) {
            return;
        }
        dismissAllowingStateLoss();
    }
}
