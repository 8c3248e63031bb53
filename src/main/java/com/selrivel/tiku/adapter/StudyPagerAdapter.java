package com.selrivel.tiku.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selrivel.tiku.fragment.StudyItemFragment;

import java.util.List;

/**
 * Holds caller-built study fragments, and titles[i] labels fragments.get(i).
 */
public class StudyPagerAdapter extends FragmentStatePagerAdapter {

    private List<StudyItemFragment> fragments;
    private String[] titles;

    public StudyPagerAdapter(@NonNull FragmentManager fm, String[] titles, List<StudyItemFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own instance. FragmentStatePagerAdapter keeps none of an earlier
        // adapter's fragments, so a refresh's new adapter shows its new lists.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, or this throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }


}
