/*
 * Serves a fixed list of fragments to a ViewPager: AddFragment appends, getCount reports the list
 * size and getItem returns by index, so pages must be added before the pager asks for them.
 */
package com.telmelio.tanya;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the pages handed to AddFragment, in that order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // An index outside 0 to getCount()-1 throws IndexOutOfBoundsException from the list.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    public void AddFragment(Fragment fragment) {
        fragmentList.add(fragment);
    }
}
