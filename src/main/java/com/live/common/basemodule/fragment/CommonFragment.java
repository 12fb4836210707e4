package com.live.common.basemodule.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: tells the fragment each time it becomes visible to the user or stops
 * being so, whether by resume and pause, by being shown and hidden, or by a pager's user-visible
 * hint.
 */
public class CommonFragment extends Fragment {

    /**
     * The last state reported. Only a change from it is reported again.
     */
    protected boolean isVisibleToUser;

    private boolean lazyLoaded;

    /** Called once, the first time the fragment becomes visible to the user. */
    protected void commonLazyLoad() {
    }

    /** The page's name in the analytics events; pages override it. */
    public String getPageName() {
        return "未命名";
    }

    /**
     * @param isHappenedInResumeOrPause true when the change comes from onResume or onPause
     */
    public void onVisibilityChangedToUser(boolean isVisibleToUser, boolean isHappenedInResumeOrPause) {
        onVisibilityChangedToUser(isVisibleToUser);
    }

    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume counts as visible only when the fragment is not hidden and no pager has marked it
        // not visible.
        if (!isHidden() && getUserVisibleHint()) {
            changeVisibility(true, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause always reports invisible. changeVisibility drops the call if the fragment is
        // already invisible.
        changeVisibility(false, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before resume, hide and show are not reported. onResume picks up the state then.
        if (isResumed()) {
            changeVisibility(!hidden && getUserVisibleHint(), false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            changeVisibility(isVisibleToUser && !isHidden(), false);
        }
    }

    /**
     * The first switch to visible runs commonLazyLoad once, before the listener is told.
     */
    private void changeVisibility(boolean visible, boolean inResumeOrPause) {
        if (visible != isVisibleToUser) {
            isVisibleToUser = visible;
            if (visible && !lazyLoaded) {
                lazyLoaded = true;
                commonLazyLoad();
            }
            onVisibilityChangedToUser(visible, inResumeOrPause);
        }
    }
}
