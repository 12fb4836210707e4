/*
 * Serves the focus home fragments to a ViewPager by position. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed state.
 * refreshData replaces the list, and getItemPosition returns POSITION_NONE, so after
 * notifyDataSetChanged every page is rebuilt from the new list.
 */
package com.sohu.mainpage.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.live.common.basemodule.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 焦点首页切换栏目使用的Pager适配器
 *
 */

public class WatchFocusHomePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;

    public WatchFocusHomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The caller's list object is kept as is, so refreshData also clears and refills that same
        // list. A null list becomes an empty one.
        this.fragmentList = fragments == null ? new ArrayList<>() : fragments;
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        if(fragmentList == null){
            return null;
        }
        // A position at or past the end returns null.
        if(position < fragmentList.size()){
            return fragmentList.get(position);
        }

        return null;
    }

    public void refreshData(List<BaseFragment> fragments) {
        // The clear happens even when the new list is null or empty, which leaves the pager with
        // no pages.
        fragmentList.clear();
        if (fragments != null && fragments.size() > 0) {
            fragmentList.addAll(fragments);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every page as changed, so stale fragments are not reused at old positions after a
        // refresh.
        return POSITION_NONE;
    }

}
