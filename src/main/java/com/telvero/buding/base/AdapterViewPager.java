/*
 * Supplies a ViewPager with fragments from a caller-supplied list, by position, and optional tab
 * titles from a parallel list. The page count comes from the fragment list alone, so the title
 * list may be shorter or absent.
 */
package com.telvero.buding.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

@SuppressWarnings("deprecation")
public class AdapterViewPager extends FragmentStatePagerAdapter {
    private List<Fragment> mList;
    private List<String> mTitles;

    public AdapterViewPager(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mList = list;
    }

    public AdapterViewPager(FragmentManager fm, List<Fragment> list, List<String> titles) {
        super(fm);
        this.mList = list;
        this.mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title list, or a position past its end, falls back to the superclass title.
        if (mTitles != null && position < mTitles.size()) {
            return mTitles.get(position);
        }

        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
