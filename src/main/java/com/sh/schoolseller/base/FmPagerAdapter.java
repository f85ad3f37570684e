/*
 * getItem and getCount read the fragment list and getPageTitle reads the title list at the same
 * position, so a title list shorter than the fragment list throws IndexOutOfBoundsException for
 * the missing titles.
 */
package com.sh.schoolseller.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages over a fixed fragment list, titled by the index-aligned title list. */
public class FmPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public FmPagerAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm) {
        super(fm);
        // Both lists are kept by reference, so later caller edits show through.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
