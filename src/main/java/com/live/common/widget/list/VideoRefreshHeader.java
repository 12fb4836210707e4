/*
 * Supplies the refresh header whose circle image pulses while a refresh runs. The constructor
 * inflates refresh_header_common_layout, forces its bottom divider visible and builds an
 * AnimatorSet that scales the circle in both directions through the same keyframes. onStateChanged
 * starts the pulse on RefreshReleased and ends it on RefreshFinish. onReleased and onFinish switch
 * the title between the refreshing and pull hints, and onFinish also puts the scale back to 0.7.
 * onPulling forwards each pull to an optional ScrollListenter. Gray home page mode picks a gray
 * circle background, both at construction and whenever applyNightMode runs.
 */
package com.live.common.widget.list;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.core.ui.nightmode.util.ViewAttributeUtil;
import com.core.ui.nightmode.widget.ColorImageView;
import com.core.utils.LogPrintUtils;
import com.live.common.R;
import com.live.common.nightmode.NightManager;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

@SuppressLint("RestrictedApi")
public class VideoRefreshHeader  implements RefreshHeader {

    private static final String PULL_HINT = "下拉刷新" ;
    private static final String REFRESHING_HINT = "正在刷新" ;

    /**
     * Kept for its theme, which applyNightMode uses to resolve the circle background.
     */
    private final Context context ;
    private final ColorImageView progressImage ;
    private final AnimatorSet animatorSet ;
    private final TextView titleText;
    private LinearLayout rootLayout ;
    /**
     * Optional; it stays null unless setScrollListener is called, and onPulling checks it before
     * use.
     */
    private ScrollListenter scrollListener ;

    public VideoRefreshHeader(Context context) {
        this.context = context ;
        // The cast requires the layout's root to be a LinearLayout, otherwise construction throws
        // ClassCastException.
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.refresh_header_common_layout,null);
        progressImage = rootLayout.findViewById(R.id.refresh_header_progress_bar);
        titleText = rootLayout.findViewById(R.id.refresh_header_title);
        rootLayout.findViewById(R.id.refresh_header_bottom_divider).setVisibility(View.VISIBLE);
        // Six keyframes spread evenly over the cycle, so with 500ms each step takes 100ms and the
        // circle peaks at 1.1 at 200ms.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(progressImage, "scaleX", 0.7f, 0.8f, 1.1f, 0.9f, 0.8f, 0.7f);
        objectAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(progressImage, "scaleY", 0.7f, 0.8f, 1.1f, 0.9f, 0.8f, 0.7f);
        objectAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorX,objectAnimatorY);
        // Set on the AnimatorSet, the interpolator and the 500ms duration apply to both child
        // animators, so X and Y scale stay in step.
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(500);
        // Only the gray case is handled at construction; otherwise the circle keeps the background
        // from the layout until applyNightMode is called.
        if (NightManager.getInstance().isHomePageGray())
        {
            progressImage.setBackgroundResource(R.drawable.shape_refresh_header_circle_gray);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        titleText.setText(PULL_HINT);
        // 0.7 is the first and last keyframe, so the circle rests at the pulse's starting size and
        // the next pulse begins without a jump.
        progressImage.setScaleX(0.7f);
        progressImage.setScaleY(0.7f);
        return 0;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
        titleText.setText(REFRESHING_HINT);
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

        LogPrintUtils.logDebug( "newState -- - - - - - - - - :" + newState);
        // Only these two states act: RefreshReleased starts the pulse and RefreshFinish ends it;
        // every other state just gets logged.
        if(newState == RefreshState.RefreshReleased){
            animatorSet.start();
        }else if(newState == RefreshState. RefreshFinish){
            animatorSet.end();
        }
    }

    @Override
    public @NonNull SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public @NonNull View getView() {
        return rootLayout;
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        if(null != scrollListener){
            // Called on every pull step, not only once per gesture.
            scrollListener.onScroll();
        }
    }

    public void applyNightMode() {
        // Checked again on each call, so calling this after the gray setting or the theme changes
        // updates the circle.
        if (NightManager.getInstance().isHomePageGray()) {
            progressImage.setBackgroundResource(R.drawable.shape_refresh_header_circle_gray);
        }else{
            // Otherwise the background comes from the common_refresh_header_circle attribute of
            // the context's current theme.
            ViewAttributeUtil.applyBackgroundDrawable(progressImage,
                    context.getTheme(), R.attr.common_refresh_header_circle);
        }
    }

    public void setScrollListener(ScrollListenter scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Callback for pull movement on this header; onScroll carries no data.
     */
    public interface ScrollListenter{
        void onScroll();
    }
}
