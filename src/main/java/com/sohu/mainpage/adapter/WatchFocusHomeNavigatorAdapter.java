/*
 * Builds the tab strip for the focus home page: one title view per tab and a short line indicator
 * under the selected tab. bindTabData fills the adapter's own tab list and calls
 * notifyDataSetChanged, so the navigator asks again for getCount, getIndicator and getTitleView,
 * and all three read that list. Day and night colors are looked up once in the constructor, and
 * night mode is checked each time a view is built. A click on a title passes its position to the
 * OnTabClickListener.
 */
package com.sohu.mainpage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.FrameLayout;

import com.core.utils.DensityUtils;
import com.live.common.CommonApplication;
import com.live.common.bean.mainpage.WatchFocusHomeTabBean;
import com.live.common.nightmode.NightManager;
import com.sohu.mainpage.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 焦点首页栏目标签N级栏目适配器
 *
 */

public class WatchFocusHomeNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * May be null; the click handler checks it before calling.
     */
    private OnTabClickListener listener;
    private int day_indicator_color;
    private int night_indicator_color;
    private int day_title_normal_color;
    private int day_title_selected_color;
    private int night_title_normal_color;
    private int night_title_selected_color;
    /**
     * The adapter's own copy of the tabs, filled only by bindTabData, so later changes to the
     * caller's list do not reach it.
     */
    private List<WatchFocusHomeTabBean> tabList = new ArrayList<>();

    public WatchFocusHomeNavigatorAdapter(OnTabClickListener listener) {
        this.listener = listener;
        // Colors come from the application context once, so the views are built without a
        // resources lookup each time.
        day_indicator_color = CommonApplication.getContext().getResources().getColor(R.color.Y2);
        night_indicator_color = CommonApplication.getContext().getResources().getColor(R.color.color_BB9B0A);
        day_title_normal_color = CommonApplication.getContext().getResources().getColor(R.color.color_A2A2A3);
        day_title_selected_color = CommonApplication.getContext().getResources().getColor(R.color.color_616266);
        night_title_normal_color = CommonApplication.getContext().getResources().getColor(R.color.color_A7A9B0);
        night_title_selected_color = CommonApplication.getContext().getResources().getColor(R.color.color_DCDDDE);
    }

    /**
     * A null or empty list is ignored and the current tabs stay on screen. Otherwise the old tabs
     * are cleared before the new ones are added, so the list is replaced rather than appended to.
     */
    public void bindTabData(List<WatchFocusHomeTabBean> tabList) {
        if (tabList != null && tabList.size() > 0) {
            this.tabList.clear();
            this.tabList.addAll(tabList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return tabList == null ? 0 : tabList.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // With exactly one tab no indicator is drawn (null is returned), and onSelected also keeps
        // that tab's title in normal weight.
        if (tabList == null || tabList.size() == 1) {
            return null;
        }
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The line is 12dp wide and 3dp tall. A 1.5dp radius is half the height, so both ends are
        // fully rounded. MODE_EXACTLY uses this fixed width instead of the title's width.
        indicator.setRoundRadius(DensityUtils.dp2px(1.5f));
        indicator.setLineWidth(DensityUtils.dp2px(12));
        indicator.setLineHeight(DensityUtils.dp2px(3));
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // Night mode is read when the indicator is created, so a mode switch only shows up once
        // the navigator builds its views again.
        if (NightManager.getInstance().isNightMode()){
            indicator.setColors(night_indicator_color);
        }else{
            indicator.setColors(day_indicator_color);
        }
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int position) {
        // Adds bold text for the selected title on top of the color change the base class makes
        // between the normal and selected colors.
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context) {
            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                if (tabList == null || tabList.size() == 1) {
                    setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        };
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        // Each title gets 21dp of padding on the left and right and 2dp at the bottom, which sets
        // the spacing between tabs.
        int bottomPadding = DensityUtils.dp2pxWithContext(context, 2);
        int horizontalPadding = 0;
        if (context.getResources().getDisplayMetrics().density < 2.8) {
            horizontalPadding = DensityUtils.dp2pxWithContext(context, 21);
        } else {
            horizontalPadding = DensityUtils.dp2pxWithContext(context, 21);
        }
        titleView.setPadding(horizontalPadding, 0, horizontalPadding, bottomPadding);

        titleView.setLayoutParams(layoutParams);
        // TextView.setTextSize(float) reads the value as sp, so titles scale with the user's font
        // size.
        titleView.setTextSize(17);
        if (NightManager.getInstance().isNightMode()){
            titleView.setNormalColor(night_title_normal_color);
            titleView.setSelectedColor(night_title_selected_color);
        }else{
            titleView.setNormalColor(day_title_normal_color);
            titleView.setSelectedColor(day_title_selected_color);
        }
        //设置标题
        if (tabList != null && position < tabList.size()) {
            WatchFocusHomeTabBean tabBean = tabList.get(position);
            if (tabBean != null) {
                titleView.setText(tabBean.getName());
            }
        }

        // The lambda keeps the position the view was built for. This stays correct because
        // bindTabData makes the navigator build all its title views again.
        titleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTabTitleClick(position);
            }
        });

        return titleView;
    }


    public interface OnTabClickListener {
        void onTabTitleClick(int position);
    }

}
