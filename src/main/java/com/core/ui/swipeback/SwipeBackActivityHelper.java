/*
 * Sets up swipe-back for one activity: initSwipeBackLayout clears the window backgrounds and
 * inflates the swipe-back layout, and the other methods forward to that layout. Until it has run,
 * findViewById returns null, setSwipeBackResponseFactor does nothing and scrollToFinish throws a
 * NullPointerException.
 */
package com.core.ui.swipeback;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.core.ui.R;

/**
 * 帮助activity处理滑动返回的相关
 */
public class SwipeBackActivityHelper {

    private Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public <T extends View> T findViewById(int id) {
        if (swipeBackLayout != null) {
            // The cast is unchecked, so a view of another type fails with ClassCastException where
            // the caller assigns it.
            return (T) swipeBackLayout.findViewById(id);
        }
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void initSwipeBackLayout() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        // Inflated without a parent, so the layout is not yet in any view hierarchy.
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(R.layout.swipeback_layout, null);
    }

    public void scrollToFinish() {
        swipeBackLayout.attachToActivity(activity);
    }

    /**
     * 设置滑动返回响应因子
     */
    public void setSwipeBackResponseFactor(float factor) {
        if (swipeBackLayout == null)
            return;
        swipeBackLayout.setSwipeBackResponseFactor(factor);
    }
}
