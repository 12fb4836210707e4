/*
 * Claims a touch gesture for this RecyclerView once the finger has moved mostly sideways, and
 * stops parent views from taking it over. The down point is recorded, and each move is compared
 * against it.
 */
package com.live.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.core.utils.LogPrintUtils;

public class HorizontalRecyclerView extends RecyclerView {
    private float touchDownX;
    private float touchDownY;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean intercept = super.onInterceptTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = e.getX();
                touchDownY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float slopX = Math.abs(e.getX() - touchDownX);
                float slopY = Math.abs(e.getY() - touchDownY);
                LogPrintUtils.logDebug("slopX=" + slopX + ", slopY=" + slopY);
                // Needs more than 30 px of movement on either axis, with horizontal movement at
                // least half the vertical. For example, dx 40 and dy 70 gives 80 ≥ 70, so it
                // intercepts; dx 40 and dy 90 does not.
                if ((slopX > 30 || slopY > 30) && slopX * 2 >= slopY) {   // 判断是否横向滑动
                    // Tells ancestors not to intercept the rest of this gesture, so a vertical
                    // parent cannot take it mid-swipe.
                    requestDisallowInterceptTouchEvent(true);
                    intercept = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release the result is forced to false, whatever the superclass returned.
                intercept = false;
                break;
        }
        LogPrintUtils.logDebug("onInterceptTouchEvent ++++++++++++++++++ intercept:" + intercept);
        LogPrintUtils.logDebug("");
        LogPrintUtils.logDebug("");
        return intercept;
    }

}
