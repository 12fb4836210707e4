/*
 * Bottom navigation bar inflated from v_bottom_tab. It holds four selectable tabs, kept in
 * parallel image and text lists in the order home, focus, video, mine, plus a chat entry that only
 * notifies the listener. A click sets selectedIndex, recolours every tab through selectTab and
 * then calls the matching OnBottomTabClickListener method. Theme changes, the home-tab refresh
 * spin and the mine tab's count tip redraw from shared state: selectedIndex, the four colours and
 * the refreshing flag. The bar subscribes to MsgCenterManager totals during construction and
 * unsubscribes when detached.
 */
package com.sohu.mobile.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.core.utils.ImageLoader;
import com.live.common.bean.mainpage.MainTab;
import com.live.common.nightmode.NightManager;
import com.live.common.tip.PopTipUtil;
import com.live.common.util.CommonUtils;
import com.sohu.mobile.R;
import com.sohu.mobile.active.ActiveEntranceManager;
import com.sohu.mobile.msgCenter.MsgCenterManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BottomTabView extends FrameLayout implements View.OnClickListener {
    /**
     * Indexed home 0, focus 1, video 2, mine 3; selectTab, updateTabColors and setTabsName all
     * rely on this shared order.
     */
    private List<ImageView> tabImageViews;
    private List<TextView> tabTextViews;
    private ImageView homeImageView;
    private OnBottomTabClickListener tabClickListener;
    /**
     * List index of the last selected tab, 0 (home) until a click changes it; updateTheme and
     * refreshSelectedTab reapply it.
     */
    private int selectedIndex;
    private Context context;
    private TextView chatTextView;
    private ImageView chatImageView;
    private LinearLayout mineContainer;
    /**
     * Resolved once in initViews; the night flag picks between the day and night pairs at each
     * redraw.
     */
    private int dayNormalColor;
    private int daySelectedColor;
    private int nightNormalColor;
    private int nightSelectedColor;
    /**
     * Stored once because each evaluation of a method reference can produce a new object, and
     * removeTotalListener needs the same instance that addTotalListener received.
     */
    private final Function1<String, Unit> mineTipListener = this::postMineTip;

    public BottomTabView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Delegates with a zero style attribute, so every constructor ends in initViews.
     */
    public BottomTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Resets all four tabs to unselected with the normal colour for the current mode, and the chat
     * label too even though it is not in the lists. Returns early if the lists are not yet filled.
     */
    private void updateTabColors() {
        if (tabImageViews == null || tabImageViews.size() < 1) return;
        boolean isNight = NightManager.getInstance().isNightMode();
        for (int i = 0; i < tabImageViews.size(); i++) {
            if (isNight) {
                tabTextViews.get(i).setTextColor(nightNormalColor);
            } else {
                tabTextViews.get(i).setTextColor(dayNormalColor);
            }
            tabImageViews.get(i).setSelected(false);
        }
        if (NightManager.getInstance().isNightMode()) {
            chatTextView.setTextColor(nightNormalColor);
        } else {
            chatTextView.setTextColor(dayNormalColor);
        }
    }

    /**
     * The chat icon is chosen per mode here and again in updateTheme, and the chat tab stays out
     * of the selection lists. The lists are filled in home, focus, video, mine order, not the
     * order in which the containers are looked up.
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.v_bottom_tab, this, true);
        LinearLayout homeContainer = view.findViewById(R.id.tab_home_container);
        homeImageView = view.findViewById(R.id.tab_home_iv);
        TextView homeTextView = view.findViewById(R.id.tab_home_tv);
        homeContainer.setOnClickListener(this);
        LinearLayout videoContainer = view.findViewById(R.id.tab_video_container);
        ImageView videoImageView = view.findViewById(R.id.tab_video_iv);
        TextView videoTextView = view.findViewById(R.id.tab_video_tv);
        videoContainer.setOnClickListener(this);
        LinearLayout chatContainer = view.findViewById(R.id.tab_chat_container);
        chatImageView = view.findViewById(R.id.tab_chat_iv);
        chatTextView=view.findViewById(R.id.tab_chat_tv);
        if (NightManager.getInstance().isNightMode()) {
            ImageLoader.loadImageResNoCache(context, R.drawable.icon_tab_chat_night, chatImageView);
        } else {
            ImageLoader.loadImageResNoCache(context, R.drawable.icon_tab_chat_day, chatImageView);
        }
        PopTipUtil.showAiChatTip(chatContainer,R.layout.tip_view_chat,200,73);

        chatContainer.setOnClickListener(this);
        LinearLayout focusContainer = view.findViewById(R.id.tab_focus_container);
        ImageView focusImageView = view.findViewById(R.id.tab_focus_iv);
        TextView focusTextView = view.findViewById(R.id.tab_focus_tv);
        focusContainer.setOnClickListener(this);
        mineContainer = view.findViewById(R.id.tab_mine_container);
        ImageView mineImageView = view.findViewById(R.id.tab_mine_iv);
        TextView mineTextView = view.findViewById(R.id.tab_mine_tv);
        MsgCenterManager.INSTANCE.addTotalListener(mineTipListener);
        mineContainer.setOnClickListener(this);
        tabImageViews = new ArrayList<>(4);
        tabImageViews.add(homeImageView);
        tabImageViews.add(focusImageView);
        tabImageViews.add(videoImageView);
        tabImageViews.add(mineImageView);
        tabTextViews = new ArrayList<>(4);
        tabTextViews.add(homeTextView);
        tabTextViews.add(focusTextView);
        tabTextViews.add(videoTextView);
        tabTextViews.add(mineTextView);
        dayNormalColor = getResources().getColor(R.color.color_737476);
        daySelectedColor = getResources().getColor(R.color.color_242529);
        nightNormalColor = getResources().getColor(R.color.color_ACACAE);
        nightSelectedColor = getResources().getColor(R.color.color_E8E8E9);
        ActiveEntranceManager.bindActiveEntrance(context, view.findViewById(R.id.tab_active_container), view.findViewById(R.id.tab_active_iv));
    }

    /**
     * Puts back the day or night selector drawable, replacing the icon set by showRefreshIcon.
     */
    private void updateHomeIcon() {
        if (NightManager.getInstance().isNightMode()) {
            homeImageView.setImageResource(R.drawable.selector_tab_night_home);
        } else {
            homeImageView.setImageResource(R.drawable.selector_tab_day_home);
        }
    }

    private void showMineTip(String msg) {
        PopTipUtil.showCenterTip(mineContainer, msg);
    }

    /**
     * post defers the tip to this view's message queue on the UI thread rather than showing it
     * inside the listener call; null is returned as the Unit result.
     */
    private Unit postMineTip(String msg) {
        post(() -> showMineTip(msg));
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The message center outlives the screen, so a bar that leaves its window stops
        // listening and is not kept alive by it.
        MsgCenterManager.INSTANCE.removeTotalListener(mineTipListener);
    }

    /**
     * Redraws the tabs after a day/night switch: colours of the selected tab and the others, the
     * chat and home icons.
     */
    public void updateTheme() {
        if (NightManager.getInstance().isNightMode()) {
            ImageLoader.loadImageResNoCache(context, R.drawable.icon_tab_chat_night, chatImageView);
        } else {
            ImageLoader.loadImageResNoCache(context, R.drawable.icon_tab_chat_day, chatImageView);
        }
        updateHomeIcon();
        selectTab(selectedIndex);
    }

    public void refreshSelectedTab() {
        selectTab(selectedIndex);
    }

    /**
     * Clears refreshing and, 100 ms later, restores the home selector icon once the spin has
     * ended.
     */
    public void stopRefresh() {
        refreshing = false;
        if (homeImageView != null) {
            homeImageView.postDelayed(this::updateHomeIcon, 100);
        }
    }

    private boolean refreshing = false;

    /**
     * Runs only after showRefreshIcon has set refreshing. It spins the home icon once, 0 to 360
     * degrees about its centre over 650 ms at constant speed, and onAnimationEnd calls
     * stopRefresh.
     */
    public void startRefreshAnimation() {
        if (refreshing == false) return;
        RotateAnimation mRotateAnimation = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(650);
        mRotateAnimation.setRepeatCount(0);
        mRotateAnimation.setFillAfter(false);
        mRotateAnimation.setStartOffset(0);
        mRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                stopRefresh();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        homeImageView.startAnimation(mRotateAnimation);
    }

    /**
     * Returns the internal list itself, so any change a caller makes to it affects this view.
     */
    public List<ImageView> gettabImgList() {
        return tabImageViews;
    }

    /**
     * Makes the mine container invisible, then passes the literal text count to
     * PopTipUtil.showCenterTip.
     */
    public void hideMineTip() {
        mineContainer.setVisibility(INVISIBLE);
        PopTipUtil.showCenterTip(mineContainer, "count");
    }

    /**
     * Always clears every tab first, then highlights index only when it falls within the text
     * list; an index of 4 or more leaves no tab selected.
     */
    public void selectTab(int index) {
        updateTabColors();
        if (tabTextViews != null && tabTextViews.size() > index && tabTextViews.get(index) != null) {
            if (NightManager.getInstance().isNightMode()) {
                tabTextViews.get(index).setTextColor(nightSelectedColor);
            } else {
                tabTextViews.get(index).setTextColor(daySelectedColor);
            }
            tabImageViews.get(index).setSelected(true);
        }
    }

    /**
     * Simulates a tap so the normal onClick path runs. The numbering here is its own: 1 clicks the
     * video container, which selects list index 2, and 2 clicks focus, which selects list index 1.
     * Any other value outside 0 to 3 does nothing.
     */
    public void clickTab(int index) {
        View view = null;
        switch (index) {
            case 0:
                view = findViewById(R.id.tab_home_container);
                break;
            case 1:
                view = findViewById(R.id.tab_video_container);
                break;
            case 2:
                view = findViewById(R.id.tab_focus_container);
                break;
            case 3:
                view = findViewById(R.id.tab_mine_container);
                break;
            default:
                break;

        }

        if (view != null) view.performClick();

    }

    /**
     * Sets refreshing and shows the refresh drawable on the home tab; startRefreshAnimation does
     * nothing until this has run.
     */
    public void showRefreshIcon() {
        refreshing = true;
        if (homeImageView != null) {
            if (NightManager.getInstance().isNightMode()) {
                homeImageView.setImageResource(R.drawable.icon_home_refresh_night);
            } else {
                homeImageView.setImageResource(R.drawable.icon_home_refresh_day);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Each selectable tab stores selectedIndex and redraws before notifying the listener. The
        // listener must be set through setOnBottomTabClickListener before any click arrives.
        switch (view.getId()) {
            case R.id.tab_home_container:
                selectedIndex = 0;
                selectTab(0);
                tabClickListener.onIndex0Click();
                break;
            case R.id.tab_video_container:
                selectedIndex = 2;
                selectTab(2);
                tabClickListener.onIndex2Click();
                break;
            case R.id.tab_chat_container:
                // The chat entry ignores rapid repeat taps and leaves the selection unchanged; it
                // only triggers onIndex4Click.
                if (CommonUtils.isFastClick())
                    return;
                tabClickListener.onIndex4Click();
                break;
            case R.id.tab_focus_container:
                selectedIndex = 1;
                selectTab(1);
                tabClickListener.onIndex1Click();
                break;
            case R.id.tab_mine_container:
                selectedIndex = 3;
                selectTab(3);
                tabClickListener.onIndex3Click();
                break;
        }
    }

    /**
     * Makes the mine container visible and shows the message center's current total count text.
     */
    public void showMineCountTip() {
        mineContainer.setVisibility(VISIBLE);
        PopTipUtil.showCenterTip(mineContainer, MsgCenterManager.INSTANCE.getTotalCountText());
    }

    public void setOnBottomTabClickListener(OnBottomTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Titles are applied in list order, so the entries name home, focus, video and mine in turn;
     * the list must not hold more than four entries.
     */
    public void setTabsName(List<MainTab> mainTabList) {
        for (int i = 0; i < mainTabList.size(); i++) {
            tabTextViews.get(i).setText(mainTabList.get(i).getTitle());
        }
    }

    /**
     * Callbacks are numbered by selection-list index, with 4 for the chat entry, which has no list
     * slot.
     */
    public interface OnBottomTabClickListener {
        void onIndex0Click();

        void onIndex1Click();

        void onIndex2Click();

        void onIndex3Click();

        void onIndex4Click();
    }


}
