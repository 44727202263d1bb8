/*
 * Supplies a ViewPager with pages taken from a fixed Fragment array, one page per element in array
 * order, with optional tab titles read from a parallel array at the same position.
 */
package com.dranevik.hellomeow.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MainViewPageAdapter extends FragmentPagerAdapter {
    private Fragment [] fragments;
    private String [] titles;

    public MainViewPageAdapter(FragmentManager fm,Fragment [] fragments) {
        super(fm);
        this.fragments = fragments;
    }
    public MainViewPageAdapter(FragmentManager fm,Fragment [] fragments, String [] titles) {
        super(fm);
        this.titles = titles;
        this.fragments =fragments;
    }
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same index as getItem, so titles needs at least getCount() entries.
        return titles[position];
    }
}
