/*
 * Pull-down header for a SmartRefreshLayout. It inflates a layout holding a tip text and a
 * CircleProgressBar, and turns pull distance into fading in and then filling the circle. The
 * layout calls onInitialized to reset the tip and progress, onPulling on each drag step with the
 * offset in pixels, and onStateChanged to switch between the pull and release tips. The header
 * moves with the content, ignores horizontal drag and colors, and asks for no delay on finish.
 */
package com.live.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.core.utils.LogPrintUtils;
import com.live.common.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

@SuppressLint("RestrictedApi")
public class CircleChangeRefreshHeader implements RefreshHeader {
    private static final String TAG = "CircleChangeRefreshHead";

    private LinearLayout rootView;
    private final TextView titleView;
    public final CircleProgressBar progressBar;

    private static final String PULL_DOWN_TIP = "下拉查看推荐页";
    private static final String RELEASE_TIP = "释放查看推荐页";


    public CircleChangeRefreshHeader(Context context) {
        // Inflated with no parent, so layout params from the root are not applied here.
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.circle_change_refresh_header_layout, null);
        progressBar = rootView.findViewById(R.id.circle_refresh_progress_bar);
        titleView = rootView.findViewById(R.id.circle_refresh_title);
    }


    /**
     * 根据百分比更新progress
     *
     * @param progress [0-100]
     */
    private void updateProgress(final int progress) {
        if (progressBar != null) {
            // Only the upper bound is clamped. The values passed from onPulling are never
            // negative.
            progressBar.setProgress(progress > 100 ? 100 : progress);
        }
    }

    /**
     * 更新提示文案
     *
     * @param text 文案
     */
    private void setTipText(final String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        LogPrintUtils.logDebug("onStartAnimator() -- -- -- --    height:" + height + "   extendHeight:" + extendHeight);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        setTipText(PULL_DOWN_TIP);
        updateProgress(0);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        // The first 125 px only fade in the tip and circle. For example, offset 50 gives alpha 0.4
        // with progress still 0.
        if (offset <= 125) {
            float alpha = offset / 125f;
            titleView.setAlpha(alpha);
            progressBar.setAlpha(alpha);
            updateProgress(0);
        } else if (offset <= height) {
            titleView.setAlpha(1);
            progressBar.setAlpha(1);
            // Maps the range from 125 px to the header height onto 0–100. For example, height 325
            // and offset 225 give 100/200 × 100 = 50.
            int percent1 = (int) ((float) (offset - 125) / (float) (height - 125) * 100);
            updateProgress(percent1);
            new StringBuilder().append("onPulling()  -- -- -- percent1:").append(percent1).append("     offset:")
                    .append(offset).append("   height:").append(height).append("   extendHeight:").append(extendHeight);
        } else if (offset > height) {
            updateProgress(100);
        }
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Returns 0, so the layout waits no time before closing the header.
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Other states leave the tip text unchanged.
        if (newState == RefreshState.PullDownToRefresh) {
            setTipText(PULL_DOWN_TIP);
        } else if (newState == RefreshState.ReleaseToRefresh) {
            setTipText(RELEASE_TIP);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

}
