/*
 * Supplies tab titles and an underline indicator to a MagicIndicator CommonNavigator for the home
 * page tabs. bindTabData, addWorldCupData and showRedDot call notifyDataSetChanged, which makes
 * the navigator ask getCount, getIndicator and getTitleView again to rebuild its views. Each title
 * is a color-transition text view wrapped in a badge view, bold when selected, with an optional
 * red dot on the first tab. Colors are read once from the application context, while the day or
 * night variant is chosen each time views are built. Tab taps are passed to OnTabClickListener
 * with the tab index.
 */
package com.sohu.mainpage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.core.utils.DensityUtils;
import com.live.common.CommonApplication;
import com.live.common.bean.mainpage.WatchFocusHomeTabBean;
import com.live.common.nightmode.NightManager;
import com.sohu.mainpage.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class MainPageHomeHomeNavigatorAdapter extends CommonNavigatorAdapter {

    private List<WatchFocusHomeTabBean> tabList;
    private OnTabClickListener listener;
    /**
     * Once showRedDot sets this, it stays true, so every rebuild puts the dot back on index 0 even
     * after selecting that tab removed it.
     */
    private boolean isShowRedDot = false;
    private int day_indicator_color, night_indicator_color;
    private int day_title_normal_color,day_title_selected_color;
    private int night_title_normal_color,night_title_selected_color;

    /**
     * Inserts right after the first tab, so the list must already hold at least one tab; add(1,
     * data) on an empty list throws IndexOutOfBoundsException.
     */
    public void addWorldCupData(WatchFocusHomeTabBean data) {
        tabList.add(1,data);
        notifyDataSetChanged();
    }

    public void bindTabData(List<WatchFocusHomeTabBean> data) {
        // Null or empty input is ignored, and the current tabs stay in place.
        if (data != null && data.size() > 0) {
            tabList.clear();
            tabList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public MainPageHomeHomeNavigatorAdapter(OnTabClickListener mListener) {
        tabList = new ArrayList<>();
        this.listener = mListener;
        day_indicator_color = CommonApplication.getContext().getResources().getColor(R.color.color_706119);
        night_indicator_color = CommonApplication.getContext().getResources().getColor(R.color.color_695910);
        day_title_normal_color = CommonApplication.getContext().getResources().getColor(R.color.color_59512A);
        day_title_selected_color = CommonApplication.getContext().getResources().getColor(R.color.color_4D451E);
        night_title_normal_color = CommonApplication.getContext().getResources().getColor(R.color.color_59512A);
        night_title_selected_color = CommonApplication.getContext().getResources().getColor(R.color.color_4D451E);
    }

    @Override
    public int getCount() {
        return tabList == null ? 0 : tabList.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // With exactly one tab no underline is drawn. An empty list still gets an indicator.
        if (tabList==null || tabList.size()==1){
            return null;
        }
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setRoundRadius(DensityUtils.dp2px(1.5f));
        indicator.setLineWidth(DensityUtils.dp2px(12));
        indicator.setLineHeight(DensityUtils.dp2px(3));
        // MODE_EXACTLY draws the line at the fixed 12dp width set above instead of following the
        // title width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        if (NightManager.getInstance().isNightMode()){
            indicator.setColors(night_indicator_color);
        }else{
            indicator.setColors(day_indicator_color);
        }
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context) {
            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                // Selecting a tab clears its badge, which is how the red dot on the first tab
                // disappears once that tab is chosen.
                badgePagerTitleView.setBadgeView(null);

                // A lone tab stays at normal weight, matching the missing indicator in
                // getIndicator.
                if (tabList==null || tabList.size()==1){
                    setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }else{
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        };

        badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
        if (index == 0 && isShowRedDot) {
            badgePagerTitleView.setBadgeView(LayoutInflater.from(context).inflate(R.layout.simple_red_dot_badge_layout, null));
            // The dot is offset -3dp horizontally from the right edge of the text and 3dp
            // vertically from its top.
            badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 3)));
            badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, 3)));
        } else {
            badgePagerTitleView.setBadgeView(null);
        }
        // Automatic badge removal is turned off because onSelected above clears the badge itself.
        badgePagerTitleView.setAutoCancelBadge(false);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        int paddingBottom = DensityUtils.dp2pxWithContext(context,0);

        float density = context.getResources().getDisplayMetrics().density;
        int paddingHorizontal;
        if (density < 2.8){
            paddingHorizontal = DensityUtils.dp2pxWithContext(context,0);
        }else{
            paddingHorizontal = DensityUtils.dp2pxWithContext(context,0);
        }

        colorTransitionPagerTitleView.setPadding(paddingHorizontal, 0, paddingHorizontal, paddingBottom);
        colorTransitionPagerTitleView.setLayoutParams(layoutParams);
        // The size is in sp, the default unit of TextView.setTextSize.
        colorTransitionPagerTitleView.setTextSize(17);
        if (NightManager.getInstance().isNightMode()){
            colorTransitionPagerTitleView.setNormalColor(night_title_normal_color);
            colorTransitionPagerTitleView.setSelectedColor(night_title_selected_color);
        }else{
            colorTransitionPagerTitleView.setNormalColor(day_title_normal_color);
            colorTransitionPagerTitleView.setSelectedColor(day_title_selected_color);
        }

        // An out-of-range index or a null tag leaves the title empty instead of throwing.
        if (tabList != null && index < tabList.size()) {
            WatchFocusHomeTabBean tag = tabList.get(index);
            if (tag != null) {
                colorTransitionPagerTitleView.setText(tag.getName());
            }
        }

        // The click only reports the index; switching the page is left to the listener.
        colorTransitionPagerTitleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTabTitleClick(index);
            }
        });

        return badgePagerTitleView;
    }

    /**
     * This affects only the first tab, and it shows once notifyDataSetChanged makes the navigator
     * rebuild its titles.
     */
    public void showRedDot() {
        this.isShowRedDot = true;
        notifyDataSetChanged();
    }

    public interface OnTabClickListener {
        void onTabTitleClick(int index);
    }

}
