/*
 * Shows one guide page, a single full image. The drawable id travels in the fragment's arguments
 * and is read back when the view is built.
 */
package cn.ixbetec.fastbook.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ixbetec.fastbook.R;

/**
 * One page of the guide: shows one image.
 */
public class GuideFragment extends Fragment {

    /**
     * Use this factory rather than new: the id goes into the arguments Bundle, which the system
     * keeps when it recreates the fragment, and onCreateView reads it back from there.
     */
    public static Fragment newInstance(int drawableRes) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt("drawableRes", drawableRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the pager that hosts the page adds it to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        ((ImageView) view.findViewById(R.id.guide_image)).setImageResource(getArguments().getInt("drawableRes"));
        return view;
    }
}
