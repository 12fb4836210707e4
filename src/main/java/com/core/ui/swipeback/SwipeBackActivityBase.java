package com.core.ui.swipeback;

/**
 * A base interface for apply swipeback to Activity.
 * 能够滑动返回的界面
 */
public interface SwipeBackActivityBase {
    /**
     * @return the SwipeBackLayout associated with this activity.
     *  返回滑动返回layout
     */
    public abstract SwipeBackLayout getSwipeBackLayout();

    /**
     * Set activity scrollable
     * 设置界面可否滑动
     */
    public abstract void setSwipeBackEnable(boolean enable);

    /**
     * Scroll out contentView and finish activity
     * 滑动出contentView 并且结束页面
     */
    public abstract void scrollToFinishActivity();
}
