package cn.ixbetec.fastbook.fragments.base;

import android.support.v4.app.Fragment;

/**
 * Base of the app's pager fragments (BookTemplateAdapter holds its pages as this type).
 */
public class BaseFragment extends Fragment {
}
