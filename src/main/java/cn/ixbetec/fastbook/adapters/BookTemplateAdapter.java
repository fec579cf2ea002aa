/*
 * Serves a caller-supplied list of BaseFragment pages through a FragmentPagerAdapter, one page per
 * list element in list order. The list is held by reference, so its size at each getCount call
 * sets the page count.
 */
package cn.ixbetec.fastbook.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.ixbetec.fastbook.fragments.base.BaseFragment;

import java.util.List;

public class BookTemplateAdapter extends FragmentPagerAdapter{

    private List<BaseFragment> fragments;

    public BookTemplateAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
