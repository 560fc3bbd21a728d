/*
 * Builds the history screen as a tabbed pager of three HisListFragment pages: types 1, 2 and 3
 * under the tabs for images, audio and video. The pages are supplied through BaseVpAdapter, and
 * the pager is linked to the TabLayout.
 */
package com.lorrolix.projection.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorrolix.projection.R;
import com.lorrolix.projection.adapter.BaseVpAdapter;
import com.lorrolix.projection.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class HisFragment extends BaseFragment {

    private TabLayout tab_layout;
    private ViewPager viewPager;
    @Override
    protected void initView() {
        tab_layout = mRootView.findViewById(R.id.tab_layout);
        viewPager = mRootView.findViewById(R.id.vp_his);
        // With three pages, a limit of 3 keeps every page alive once created, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void initData() {
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> tabList = new ArrayList<>();
        fragmentList.add(HisListFragment.getInstance(1));
        fragmentList.add(HisListFragment.getInstance(2));
        fragmentList.add(HisListFragment.getInstance(3));
        tabList.add("图片");
        tabList.add("音频");
        tabList.add("视频");
        // The child fragment manager is used because the pages are nested inside this fragment.
        BaseVpAdapter baseVpAdapter = new BaseVpAdapter(getChildFragmentManager(),fragmentList,tabList,getContext());
        viewPager.setAdapter(baseVpAdapter);
        tab_layout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_his;
    }
}
