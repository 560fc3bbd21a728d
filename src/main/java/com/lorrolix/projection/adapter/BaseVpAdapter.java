/*
 * Feeds a ViewPager from a list of fragments supplied by the caller and a parallel list of page
 * titles, pairing them by position.
 */
package com.lorrolix.projection.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseVpAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titleList;
    private Context context;

    /**
     * Both lists are stored by reference. titleList must be no longer than fragments, since
     * getCount uses its size while getItem indexes fragments.
     */
    public BaseVpAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titleList, Context context) {
        super(fm);
        this.fragments = fragments;
        this.titleList = titleList;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // FragmentPagerAdapter reattaches a fragment the manager already holds for this position
        // and calls getItem only when there is none.
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles: three titles with three fragments give three
        // pages.
        return titleList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
