/*
 * Builds a tabbed video screen: when first loaded lazily it asks the presenter for tabs, and both
 * the success and failure callbacks pass the returned list to initTabs. initTabs makes one child
 * page per non-null tab, sets up the ViewPager and then a MagicIndicator title bar bound to it.
 * One page-change listener tells child pages when they become visible or hidden, and this fragment
 * replays it when its own visibility changes. changeTheme recolours the titles and indicator for
 * day or night mode, and the presenter is detached on destroy.
 */
package com.sohu.video.view.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.core.network.exception.BaseException;
import com.core.utils.AppUtils;
import com.core.utils.DensityUtils;
import com.core.utils.LogPrintUtils;
import com.core.utils.ToastUtil;
import com.live.common.basemodule.fragment.BaseFragment;
import com.live.common.bean.video.VideoHomeTabBean;
import com.live.common.nightmode.NightManager;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.video.R;
import com.sohu.video.adapter.VideoHomePagerAdapter;
import com.sohu.video.presenter.VideoHomePresenter;
import com.sohu.video.presenter.i.IVideoHomePresenter;
import com.sohu.video.view.i.IVideoHomeView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 看点视频
 */
public class VideoHomeFragment extends BaseFragment implements IVideoHomeView, View.OnClickListener {
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private VideoHomePagerAdapter pagerAdapter;
    private IVideoHomePresenter presenter;
    private CommonNavigator navigator;
    /**
     * Rebuilt on every initTabs call, and the same list is handed to both the pager adapter and
     * the page-change listener.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * Stays null until setupViewPager runs, so the visibility callback checks it before replaying
     * page selection.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    private View errorView;

    /**
     * Resolved once in onCreateView, so the navigator adapter and changeTheme can reuse them
     * without reading resources again.
     */
    private int dayIndicatorColor;
    private int nightIndicatorColor;
    private int dayNormalColor;
    private int daySelectedColor;
    private int nightNormalColor;
    private int nightSelectedColor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SPM_B = "video";
    }

    @Override
    public String getPageName() {
        return "看点";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_home_layout, container, false);

        dayIndicatorColor = getResources().getColor(R.color.Y2);
        nightIndicatorColor = getResources().getColor(R.color.color_BB9B0A);
        dayNormalColor = getResources().getColor(R.color.color_A2A2A3);
        daySelectedColor = getResources().getColor(R.color.color_616266);
        nightNormalColor = getResources().getColor(R.color.color_A7A9B0);
        nightSelectedColor = getResources().getColor(R.color.color_DCDDDE);


        View stateBarView = view.findViewById(R.id.video_home_state_bar);
        // The cast requires the status-bar placeholder's parent to be a LinearLayout; its height
        // is set to the status bar height so the tabs sit below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stateBarView.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight();
        stateBarView.setLayoutParams(layoutParams);

        viewPager = view.findViewById(R.id.video_home_view_pager);
        magicIndicator = view.findViewById(R.id.video_home_magic_indicator);
        errorView = view.findViewById(R.id.video_home__error);
        // Tapping the error view runs onClick, which asks the presenter for the tabs again.
        errorView.setOnClickListener(this);



        // Created here, so commonLazyLoad, reload and onClick only reach the presenter after the
        // view has been built.
        presenter = new VideoHomePresenter(this, PV_ID);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void commonLazyLoad() {
        super.commonLazyLoad();
        if (presenter != null) {
            presenter.loadTabs();
        }
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        // Becoming visible resets the timing and analytics fields, then replays onPageSelected
        // with the current item so the child page shown is told it is visible; hiding passes -1,
        // which hides that child and resets the listener's position. For example, with page 2
        // showing, hiding hides child 2 and stores -1, and showing again calls onPageSelected(2),
        // which is not skipped as a repeat.
        if (isVisibleToUser) {
            mOnCreatedTime = System.currentTimeMillis();

            spmC = "0";
            spmD = "0";
            scm = "";
            pageInfoBean = new PageInfoBean();
            currentBury = getCurrentBuryBean();
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(viewPager.getCurrentItem());
            }

        } else {
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(-1);
            }

        }

        // The page-view event is sent only when the page is hidden, using the time recorded at the
        // last show as its start.
        if (!isVisibleToUser && currentBury != null && !currentBury.isSkip) {
            SHEvent.sendPvEvent("" + mOnCreatedTime, "" + System.currentTimeMillis(), null, currentBury);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showTabs(List<VideoHomeTabBean> tabList) {
        initTabs(tabList);
    }

    @Override
    public void showTabsFailure(BaseException e, List<VideoHomeTabBean> tabList) {
        // Failure still goes through initTabs, so a fallback list from the presenter is shown if
        // it has entries; otherwise the error view appears.
        initTabs(tabList);
    }

    private void initTabs(List<VideoHomeTabBean> tabList) {
        // A null or empty list leaves any existing pages as they are, and only shows the error
        // view and a toast.
        if (tabList != null && tabList.size() > 0) {
            errorView.setVisibility(View.GONE);
            fragments = new ArrayList<>();
            List<VideoHomeTabBean> shownTabs = new ArrayList<>();
            // Tabs with a null bean are skipped by both the pages and the navigator, so each
            // title lines up with its page.
            for (int i = 0; i < tabList.size(); i++) {
                VideoHomeTabBean tabBean = tabList.get(i);
                if (tabBean != null) {
                    // i is the position in the full tabList, not the page position. If the tab at
                    // index 1 is null, the page at position 1 receives i = 2.
                    VideoChildFragment fragment = VideoChildFragment.newInstance(i, tabBean.getId(),
                            tabBean.getName());
                    fragments.add(fragment);
                    shownTabs.add(tabBean);
                }
            }
            // The pager gets its adapter and listener before the navigator is built and bound to
            // it.
            setupViewPager(fragments);
            setupNavigator(shownTabs);
        } else {
            errorView.setVisibility(View.VISIBLE);
            ToastUtil.showToast(getResources().getString(R.string.copy_writer_net_error));
        }
    }

    private void setupNavigator(final List<VideoHomeTabBean> tabList) {
        // A new navigator is made on each initTabs call, which replaces the titles from any
        // earlier list.
        navigator = new CommonNavigator(mContext);
        navigator.setLeftPadding(DensityUtils.dp2px(11.0f));
        navigator.setRightPadding(DensityUtils.dp2px(11.0f));
        // Adjust mode off lets titles keep their own widths and scroll, instead of being spread
        // evenly across the bar.
        navigator.setAdjustMode(false);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts the filtered tabs, so title i always matches page i.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(DensityUtils.dp2px(1.5f));
                indicator.setLineWidth(DensityUtils.dp2px(12.0f));
                indicator.setLineHeight(DensityUtils.dp2px(3.0f));
                // MODE_EXACTLY draws the line at the fixed 12dp width rather than the title text
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The colour follows the night mode in effect when the indicator is created; later
                // switches go through changeTheme.
                if (NightManager.getInstance().isNightMode()) {
                    indicator.setColors(nightIndicatorColor);
                } else {
                    indicator.setColors(dayIndicatorColor);
                }
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(
                        context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        // Deselection always goes back to normal weight, while selection is bolded
                        // only on API 23 and above.
                        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                    }
                };
                // Entries are non-null because initTabs filtered out null beans.
                colorTransitionPagerTitleView.setText(tabList.get(index).getName());
                if (NightManager.getInstance().isNightMode()) {
                    colorTransitionPagerTitleView.setNormalColor(nightNormalColor);
                    colorTransitionPagerTitleView.setSelectedColor(nightSelectedColor);
                } else {
                    colorTransitionPagerTitleView.setNormalColor(dayNormalColor);
                    colorTransitionPagerTitleView.setSelectedColor(daySelectedColor);
                }
                colorTransitionPagerTitleView.setTextSize(15f);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index is the title's position, which is also its pager page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        };
        navigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(navigator);
        // Binding passes the pager's scroll and selection events to the indicator, so the titles
        // and line follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void setupViewPager(final List<BaseFragment> fragmentList) {
        pagerAdapter = new VideoHomePagerAdapter(getChildFragmentManager(), fragmentList);
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            // Starting at -1 means the first call, for page 0 included, is never skipped as a
            // repeat.
            private int currentPosition = -1;

            @Override
            public void onPageSelected(int position) {
                // Repeats are ignored because this method is also called directly by
                // setupViewPager and by the visibility callback, not only by the pager.
                if (position == currentPosition) {
                    return;
                }
                // The bounds checks let -1, or a position beyond the list, pass through without
                // telling any child page.
                if (fragmentList != null && currentPosition >= 0 && currentPosition < fragmentList.size()) {
                    fragmentList.get(currentPosition).onVisibilityChangedToUser(false);
                }
                if (fragmentList != null && position >= 0 && position < fragmentList.size()) {
                    fragmentList.get(position).onVisibilityChangedToUser(true);
                }
                currentPosition = position;
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(pagerAdapter);
        // Setting the limit to the page count keeps every child page alive; with 5 tabs the limit
        // is 5.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Called directly so the starting page is told it is visible without waiting for a swipe.
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void reload(String scm) {
        super.reload(scm);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tab_title", "视频");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The click event is logged before the null checks, so it is sent even when there are no
        // pages yet.
        SHEvent.sendActionEventSimple("8079", currentBury, jsonObject.toString());

        if (viewPager == null) {
            return;
        }
        if (pagerAdapter != null) {
            List<BaseFragment> fragmentList = pagerAdapter.getFragmentList();
            // With no pages built yet, a reload requests the tabs again instead of reloading a
            // child page.
            if (fragmentList == null || fragmentList.size() == 0) {
                if (presenter != null) {
                    presenter.loadTabs();
                }
                return;
            }
            int currentItem = viewPager.getCurrentItem();
            // The bounds check protects against a current item outside the list held by the
            // adapter.
            if (currentItem < fragmentList.size()) {
                BaseFragment fragment = fragmentList.get(currentItem);
                if (fragment != null) {
                    fragment.reload(scm);
                }
            }
        }
    }

    @NonNull
    @Override
    public LifecycleOwner getLifeCycleOwner() {
        // The view's lifecycle owner ties observers to the fragment's view rather than to the
        // fragment itself.
        return getViewLifecycleOwner();
    }

    @Override
    public void onClick(View v) {
        // The error view is the only view that registers this fragment as its click listener.
        if (v.getId() == R.id.video_home__error) {
            if (presenter != null) {
                presenter.loadTabs();
            }
            SHEvent.sendActionEventSimple("8057", getBuryWithCD("error", "0"), "");
        }
    }

    public void changeTheme() {
        if (navigator != null && viewPager != null) {
            // The pager's child count sets how many titles are recoloured, and each index is also
            // used to fetch a title from the navigator.
            int childCount = viewPager.getChildCount();
            int currentItem = viewPager.getCurrentItem();
            LogPrintUtils.logDebug("changeTheme()       childCount:" + childCount
                    + "      currentItem:" + currentItem);

            for (int i = 0; i < childCount; i++) {
                LogPrintUtils.logDebug("changeTheme()       i:" + i);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = (ColorTransitionPagerTitleView) navigator.getPagerTitleView(i);
                if (NightManager.getInstance().isNightMode()) {
                    LogPrintUtils.logDebug("changeTheme()       夜间模式");
                    colorTransitionPagerTitleView.setNormalColor(nightNormalColor);
                    colorTransitionPagerTitleView.setSelectedColor(nightSelectedColor);
                    // Setting the text colour repaints each title now, while the normal and
                    // selected colours apply to later page changes.
                    if (i == currentItem) {
                        colorTransitionPagerTitleView.setTextColor(nightSelectedColor);
                    } else {
                        colorTransitionPagerTitleView.setTextColor(nightNormalColor);
                    }
                } else {
                    LogPrintUtils.logDebug("changeTheme()       日间模式");
                    colorTransitionPagerTitleView.setNormalColor(dayNormalColor);
                    colorTransitionPagerTitleView.setSelectedColor(daySelectedColor);
                    if (i == currentItem) {
                        colorTransitionPagerTitleView.setTextColor(daySelectedColor);
                    } else {
                        colorTransitionPagerTitleView.setTextColor(dayNormalColor);
                    }
                }
                // Only the current title is bolded again here, and only on API 23 and above.
                if (i == currentItem) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
            }
        }
        // The indicator is recoloured whenever a navigator exists, even if the loop above was
        // skipped because the pager was null.
        if (navigator == null) {
            return;
        }
        LinePagerIndicator colorTransitionPagerTitleView = (LinePagerIndicator) navigator.getPagerIndicator();
        if (colorTransitionPagerTitleView != null) {
            if (NightManager.getInstance().isNightMode()) {
                colorTransitionPagerTitleView.setColors(nightIndicatorColor);
                // The paint colour is also set so that invalidate redraws the line in the new
                // colour before any further scroll.
                colorTransitionPagerTitleView.getPaint().setColor(nightIndicatorColor);
            } else {
                colorTransitionPagerTitleView.setColors(dayIndicatorColor);
                colorTransitionPagerTitleView.getPaint().setColor(dayIndicatorColor);
            }
            colorTransitionPagerTitleView.invalidate();
        }
    }
}
