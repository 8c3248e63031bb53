/*
 * Serves a fixed set of news fragments to a ViewPager, with each page's title taken from the
 * titles array at the same index. Both come from the constructor and the list is kept as given, so
 * titles needs at least as many entries as the list has fragments.
 */
package com.selrivel.tiku.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selrivel.tiku.fragment.AllNewsItemFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsPagerAdapter extends FragmentPagerAdapter {

    private List<AllNewsItemFragment> fragments;
    private String[] titles;
    public NewsPagerAdapter(@NonNull FragmentManager fm, String[] titles, ArrayList<AllNewsItemFragment> list) {
        super(fm);
        this.titles = titles;

        fragments = list;

    }
    @Override
    public int getCount() {
        return fragments.size();
    }
    @NonNull
    @Override
    public Fragment getItem(int position) {

        // Returns the list's own instance; FragmentPagerAdapter calls this only when no fragment
        // is attached for the position yet.
        return fragments.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
