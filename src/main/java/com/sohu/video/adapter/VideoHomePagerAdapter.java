/*
 * Serves a ViewPager pages from a list of BaseFragment objects held by reference, returning the
 * fragment at each position and the list size as the page count.
 */
package com.sohu.video.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.live.common.basemodule.fragment.BaseFragment;

import java.util.List;

public class VideoHomePagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;

    public VideoHomePagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state; the other pages stop at started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null){
            return null;
        }
        // A position past the end, or a null list, returns null instead of throwing.
        if (position < fragments.size()) {
            return  fragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public List<BaseFragment> getFragmentList() {
        return fragments;
    }
}
