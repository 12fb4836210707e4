/*
 * Hosts a tabbed page whose tab list comes from WatchFocusHomePresenter. onCreateView finds the
 * views and creates the presenter. commonLazyLoad then builds an empty pager and title navigator
 * and asks for the tabs. On success, one WatchFocusChildFragment is built per tab, a fresh pager
 * adapter and navigator are made, and a starting tab is picked by SSO login state. Visibility
 * changes time page-view events, refetch tabs when the account id changes and pass visibility on
 * to the current child; reload passes on to the current child or refetches when no tabs exist.
 */
package com.sohu.mainpage.fragment;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.core.network.exception.BaseException;
import com.core.ui.imagewatch.ImageWatcherHelper;
import com.core.utils.AppUtils;
import com.core.utils.LogPrintUtils;
import com.live.common.basemodule.fragment.BaseFragment;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.mainpage.WatchFocusHomeTabBean;
import com.live.common.nightmode.NightManager;
import com.sohu.mainpage.Presenter.WatchFocusHomePresenter;
import com.sohu.mainpage.R;
import com.sohu.mainpage.adapter.WatchFocusHomeNavigatorAdapter;
import com.sohu.mainpage.adapter.WatchFocusHomePagerAdapter;
import com.sohu.mainpage.service.SendImageTextManager;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注或推荐 首页
 */
public class WatchFocusHomeFragment extends BaseFragment implements View.OnClickListener, IWatchFocusHomeView {
    private View statusBar;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private ImageView cameraBtn;
    private CommonNavigator commonNavigator;
    /**
     * Day and night colours are read from resources in onCreateView and applied only in
     * changeTheme.
     */
    private int day_indicator_color;
    private int day_title_normal_color;
    private int day_title_selected_color;
    private int night_indicator_color;
    private int night_title_normal_color;
    private int night_title_selected_color;
    /**
     * Rebuilt on each successful tab load, so index i always matches tab position i.
     */
    private ArrayList<BaseFragment> fragments;
    private WatchFocusHomeNavigatorAdapter navigatorAdapter;
    private WatchFocusHomePagerAdapter pagerAdapter;
    private ImageWatcherHelper imageWatcherHelper;
    /**
     * 是否懒加载完毕
     */
    private boolean isLazyLoadFinished = false;
    private WatchFocusHomePresenter presenter;
    private View emptyView;
    /**
     * Account id text used for the last tab request; reloadTabs compares the current id against it
     * to decide whether to fetch again.
     */
    private String oldSohuAccount = "";

    /**
     * Builds a new navigator each call, so it must follow initViewPager; ViewPagerHelper.bind
     * keeps the title strip in step with pager scrolling.
     */
    private void initTabNavigator() {
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(false);
        // Tapping a title jumps straight to that page, without a smooth scroll.
        navigatorAdapter = new WatchFocusHomeNavigatorAdapter(position -> {
            if (viewPager != null) {
                viewPager.setCurrentItem(position, false);
            }
        });
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initView() {
        fragments = new ArrayList<>();
        initViewPager();
        initTabNavigator();
    }

    private void initViewPager() {
        // The adapter gets a copy of the list, so later edits to fragments do not reach it; the
        // success path refills fragments first and then calls this again.
        pagerAdapter = new WatchFocusHomePagerAdapter(getChildFragmentManager(), new ArrayList<>(fragments));
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Factory that passes the image watcher on, so it can reach each child fragment built in
     * getWatchFocusTabsSuccess.
     */
    public static WatchFocusHomeFragment newFragment(ImageWatcherHelper helper) {
        WatchFocusHomeFragment watchFocusHomeFragment = new WatchFocusHomeFragment();
        watchFocusHomeFragment.setImageWatcher(helper);
        return watchFocusHomeFragment;
    }

    /**
     * 刷新频道数据
     */
    private void reloadTabs() {
        // String concatenation turns whatever getSohuAccountId returns into text, so it can be
        // compared with oldSohuAccount.
        String sohuAccountId = SHMUserInfoUtils.getSohuAccountId() + "";
        LogPrintUtils.logDebug("reloadTabs--------------------- oldSohuAccount:" + oldSohuAccount + "            " +
                "sohuAccountId:" + sohuAccountId);
        boolean isReload = false;
        // Covers a new or changed login: old "" and new "123" gives a reload, and equal ids give
        // none.
        if (!TextUtils.isEmpty(sohuAccountId) && !sohuAccountId.equals(oldSohuAccount)) {
            isReload = true;
        }
        //新旧用户登录状态不一致，刷新
        if (!TextUtils.isEmpty(oldSohuAccount) && !oldSohuAccount.equals(sohuAccountId)) {
            isReload = true;
        }

        if (isReload && presenter != null) {
            LogPrintUtils.logDebug("WatchFocusHomeFragment-------------reloadTabs----------");
            presenter.getWatchFocusTabs();
            // The stored id only advances when a request was actually sent, so a missing presenter
            // leaves the change pending for the next call.
            oldSohuAccount = sohuAccountId;
        }
    }

    /**
     * 显示错误页面
     */
    private void showErrorView() {
        // Only shows the error view; getWatchFocusTabsSuccess is what hides it again.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void changeTheme() {
        // Title colours depend on both the navigator and the pager, while the indicator below only
        // needs the navigator.
        if (commonNavigator != null && viewPager != null) {
            int childCount = viewPager.getChildCount();
            int currentItem = viewPager.getCurrentItem();
            // The loop count comes from the pager's attached child views, not the tab count.
            // Titles beyond the attached pages keep their old colours, and commonNavigator.getPagerTitleView(i) is
            // cast to ColorTransitionPagerTitleView for every index.
            for (int i = 0; i < childCount; i++) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = (ColorTransitionPagerTitleView)
                        commonNavigator.getPagerTitleView(i);
                if (NightManager.getInstance().isNightMode()) {
                    //设置悬浮的颜色
                    colorTransitionPagerTitleView.setNormalColor(night_title_normal_color);
                    colorTransitionPagerTitleView.setSelectedColor(night_title_selected_color);
                    // The current page gets the selected colour now, so the change shows without
                    // waiting for a scroll to recolour the titles.
                    if (i == currentItem) {
                        colorTransitionPagerTitleView.setTextColor(night_title_selected_color);
                    } else {
                        colorTransitionPagerTitleView.setTextColor(night_title_normal_color);
                    }
                } else {
                    //设置悬浮的颜色
                    colorTransitionPagerTitleView.setNormalColor(day_title_normal_color);
                    colorTransitionPagerTitleView.setSelectedColor(day_title_selected_color);
                    if (i == currentItem) {
                        colorTransitionPagerTitleView.setTextColor(day_title_selected_color);
                    } else {
                        colorTransitionPagerTitleView.setTextColor(day_title_normal_color);
                    }
                }
                //设置字体样式为Bold
                if (i == currentItem) {
                    // Bold is applied only to the current title and only on API 23 and above;
                    // other titles' typefaces are left as they are.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
            }
        }
        if (commonNavigator == null) return;
        // The indicator's configured colour and its paint colour are both set, then invalidate
        // redraws it at once.
        LinePagerIndicator indicator = (LinePagerIndicator) commonNavigator.getPagerIndicator();
        if (indicator != null) {
            if (NightManager.getInstance().isNightMode()) {
                indicator.setColors(night_indicator_color);
                indicator.getPaint().setColor(night_indicator_color);
            } else {
                indicator.setColors(day_indicator_color);
                indicator.getPaint().setColor(day_indicator_color);
            }
            indicator.invalidate();
        }
    }

    @Override
    protected void commonLazyLoad() {
        super.commonLazyLoad();
        initView();
        presenter.getWatchFocusTabs();
        isLazyLoadFinished = true;
        // Storing the current id here means the reloadTabs call on the next visibility change sees
        // no change and does not request the tabs a second time.
        oldSohuAccount = SHMUserInfoUtils.getSohuAccountId() + "";
        LogPrintUtils.logDebug("WatchFocusHomeFragment -----------------  懒加载  ----------------------");
    }

    @Override
    public void getWatchFocusTabsFailure(BaseException e, List<WatchFocusHomeTabBean> map) {
        showErrorView();
    }

    @Override
    public void getWatchFocusTabsSuccess(List<WatchFocusHomeTabBean> watchFocusHomeTabBeanList) {
        //展示错误页面
        if (watchFocusHomeTabBeanList == null) {
            showErrorView();
            return;
        }
        //隐藏错误页面
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }

        // navigatorAdapter exists only after initView, so a response that arrives before lazy
        // loading is dropped.
        if (navigatorAdapter == null) return;
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();

        //构建viewPager
        for (int i = 0; i < watchFocusHomeTabBeanList.size(); i++) {
            WatchFocusHomeTabBean tabBean = watchFocusHomeTabBeanList.get(i);
            WatchFocusChildFragment fragment = WatchFocusChildFragment.newCommonFocusFragment(tabBean.getType(), i,
                    tabBean.getId(), tabBean.getName().toString(), imageWatcherHelper);
            fragments.add(fragment);
            //首个页面先不加载，等初始化完毕统一请求数据
            if (watchFocusHomeTabBeanList.size() > 2 && i == 0) {
                fragment.setCanLoading(false);
            }
        }
        initViewPager();
        initTabNavigator();

        navigatorAdapter.bindTabData(watchFocusHomeTabBeanList);

        // A limit equal to the tab count keeps every child page alive instead of letting the pager
        // destroy distant ones.
        viewPager.setOffscreenPageLimit(fragments.size());
        // SSO users see the camera button and start on the second tab when it exists; others start
        // on the first.
        if (SHMUserInfoUtils.isSSOUser()) {
            cameraBtn.setVisibility(View.VISIBLE);
            if (watchFocusHomeTabBeanList.size() > 1) {
                viewPager.setCurrentItem(1);
            }
        } else {
            cameraBtn.setVisibility(View.GONE);
            if (watchFocusHomeTabBeanList.size() > 0) {
                viewPager.setCurrentItem(0);
            }
        }
        // Always re-enables the first child, covering both the held-back case and short lists
        // where it was never disabled.
        if (!fragments.isEmpty()) {
            WatchFocusChildFragment fragment = (WatchFocusChildFragment) fragments.get(0);
            fragment.setCanLoading(true);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the camera button id is handled; the view is then passed to SendImageTextManager as
        // the clicked button.
        if (v.getId() == R.id.watch_focus_home_camera_btn) {
            //开始发布图文
            SHEvent.sendActionEventSimple("8300", currentBury, "");
            BuryPointBean bury = getBuryWithCD("create", "0");
            SendImageTextManager.getInstance().setPvId(PV_ID).clickSendBtn
                    (getContext(), bury, cameraBtn, 80, 11);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any view exists so later bury-point beans carry this page's SPM B value.
        SPM_B = "essay";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Colours are read once per view creation; changeTheme reuses these cached values.
        View view = inflater.inflate(R.layout.fragment_watch_focus_home_layout, container, false);
        //初始化日夜模式颜色
        day_indicator_color = getResources().getColor(R.color.Y2);
        night_indicator_color = getResources().getColor(R.color.color_BB9B0A);
        day_title_normal_color = getResources().getColor(R.color.color_A2A2A3);
        day_title_selected_color = getResources().getColor(R.color.color_616266);
        night_title_normal_color = getResources().getColor(R.color.color_A7A9B0);
        night_title_selected_color = getResources().getColor(R.color.color_DCDDDE);

        statusBar = view.findViewById(R.id.focus_home_state_bar);
        LinearLayout.LayoutParams statusBarParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        // The status bar placeholder is sized at runtime from AppUtils.getStatusBarHeight(). The layout's params
        // must be LinearLayout params or this cast fails.
        statusBarParams.height = AppUtils.getStatusBarHeight();
        statusBar.setLayoutParams(statusBarParams);
        viewPager = (ViewPager) view.findViewById(R.id.watch_focus_home_view_pager);
        magicIndicator = (MagicIndicator) view.findViewById(R.id.watch_focus_home_magic_indicator);
        cameraBtn = (ImageView) view.findViewById(R.id.watch_focus_home_camera_btn);
        emptyView = view.findViewById(R.id.watch_focus_home_error);
        cameraBtn.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        // A presenter is created with each view and detached in onDestroy.
        presenter = new WatchFocusHomePresenter(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        imageWatcherHelper = null;
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser, boolean isHappenedInVisibleParent) {
        // Becoming visible restarts the page timer and builds a fresh bury-point bean for the
        // later page-view event.
        if (isVisibleToUser) {
            mOnCreatedTime = System.currentTimeMillis();
            spmC = "0";
            spmD = "0";
            scm = "";
            pageInfoBean = new PageInfoBean();
            currentBury = getCurrentBuryBean();
        }
        // Hiding sends one page-view event spanning from mOnCreatedTime to now, unless the current
        // bean is marked to skip.
        if (!isVisibleToUser && currentBury != null && !currentBury.isSkip) {
            //trackers统计埋点
            SHEvent.sendPvEvent(mOnCreatedTime + "",
                    System.currentTimeMillis() + "", null, currentBury);
        }
        //刷新频道数据
        if (isVisibleToUser) {
            reloadTabs();
        }
        // viewPager is used without a null check, so this requires onCreateView to have run; the
        // current child gets the same visibility with isHappenedInVisibleParent set to false.
        int currentItem = viewPager.getCurrentItem();
        if (fragments != null && fragments.size() > currentItem) {
            fragments.get(currentItem).onVisibilityChangedToUser(isVisibleToUser, false);
        }
    }

    /**
     * 刷新
     */
    @Override
    public void reload(String cd) {
        super.reload(cd);
        // The action event carries the tab title as JSON and is sent before any reload work, even
        // when the pager is missing.
        JSONObject json = new JSONObject();
        try {
            json.put("tab_title", "看点");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("8079", currentBury, json.toString());

        if (viewPager == null) return;
        if (pagerAdapter != null) {
            List<Fragment> fragmentList = pagerAdapter.getFragmentList();
            // No pages means tabs never loaded successfully, so the tab list is requested again
            // instead of reloading a child.
            if (fragmentList == null || fragmentList.size() == 0) {
                //刷新频道数据
                if (presenter != null) {
                    presenter.getWatchFocusTabs();
                }
                return;
            }
            int currentPosition = viewPager.getCurrentItem();
            // Bounds guard: the current item can exceed the adapter's list if the pager and
            // adapter disagree.
            if (currentPosition < fragmentList.size()) {
                BaseFragment baseFragment = (BaseFragment) fragmentList.get(currentPosition);
                if (baseFragment != null) {
                    baseFragment.reload(cd);
                }
            }
        }
    }


    public void setImageWatcher(ImageWatcherHelper imageWatcherHelper) {
        this.imageWatcherHelper = imageWatcherHelper;
    }

    /**
     * Switches page with the pager's default smooth scroll; does nothing before the view exists.
     */
    public void show(int pos) {
        if (viewPager != null) {
            viewPager.setCurrentItem(pos);
        }
    }
}
