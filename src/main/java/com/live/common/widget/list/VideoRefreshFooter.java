/*
 * Supplies a SmartRefresh footer inflated from refresh_layout_footer whose progress view spins.
 * onInitialized builds an endless linear rotation about the view's centre and attaches it to that
 * view; no other callback has a visible effect. The remaining methods return fixed answers: no
 * extra close delay, Translate style, no horizontal drag and no "no more data" display of its own.
 */
package com.live.common.widget.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;

import com.live.common.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

@SuppressLint("RestrictedApi")
public class VideoRefreshFooter  implements RefreshFooter {

    private final View rootView;
    private final View progressBar;

    public VideoRefreshFooter(Context context) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied until the
        // refresh layout adds the view.
        rootView = LayoutInflater.from(context).inflate(R.layout.refresh_layout_footer, null);
        progressBar = rootView.findViewById(R.id.refresh_footer_progress_bar);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // false reports that this footer has no "no more data" display of its own.
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        // Pivot values of 0.5 relative to the view itself put the rotation's centre in the middle
        // of the progress view.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // One full turn every 700ms at constant speed, repeating forever.
        rotateAnimation.setDuration(700);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(0);
        // Attached with setAnimation rather than startAnimation, so it plays when the view is next
        // drawn instead of starting here; each onInitialized call replaces the previous animation
        // with a new one.
        progressBar.setAnimation(rotateAnimation);
    }

    @Override
    public @NonNull
    View getView() {
        return rootView;
    }

    @Override
    public @NonNull
    SpinnerStyle getSpinnerStyle() {
        // Translate moves the footer with the content instead of stretching it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
       // 0 lets the footer close with no extra delay.
       return 0 ;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }
}
