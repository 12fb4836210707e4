/*
 * Builds a header in code that is its own view: a RelativeLayout with a 36dp loading icon and a
 * small red "loading" label centred over it, at least 64dp tall. Nothing changes their visibility,
 * so both show in every state. onStartAnimator starts an endless rotation of the icon and onFinish
 * cancels it, leaving the icon still outside a refresh. Each constructor runs initView, so the
 * children and the animator exist before any callback.
 */
package com.live.common.widget.list;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.common.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class BaseHeader extends RelativeLayout implements RefreshHeader {


    private ImageView loadingIcon;
    private ProgressDrawable progressDrawable;
    private ObjectAnimator rotateAnimator;
    private TextView loadingText;

    public BaseHeader(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        progressDrawable = new ProgressDrawable();
        loadingIcon = new ImageView(context);
        loadingIcon.setImageResource(R.drawable.ic_loading);
        LayoutParams params = new LayoutParams(DensityUtil.dp2px(36), DensityUtil.dp2px(36));
        // CENTER_IN_PARENT and TRUE come from RelativeLayout, which this class extends, so no
        // prefix is needed.
        params.addRule(CENTER_IN_PARENT, TRUE);
        addView(loadingIcon, params);
        // One 500ms cycle turns the icon from 0 to 360 degrees; RESTART goes back to 0, which
        // looks the same as 360, so the spin looks continuous.
        rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0, 360);
        rotateAnimator.setDuration(500);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        // Makes each turn start fast, slow at half a turn, then speed up again.
        rotateAnimator.setInterpolator(new DecelerateAccelerateInterpolator());

        loadingText = new TextView(context);
        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params1.addRule(CENTER_IN_PARENT, TRUE);
        // 8sp red label, added after the icon, so it draws on top of it.
        loadingText.setTextSize(8);
        loadingText.setTextColor(Color.RED);
        loadingText.setText("loading");
        addView(loadingText, params1);
        // Keeps the header at least 64dp tall although its largest child is 36dp.
        this.setMinimumHeight(DensityUtil.dp2px(64));
    }

    public BaseHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BaseHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int headHeight, int extendHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int headHeight, int extendHeight) {
        rotateAnimator.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // cancel leaves the icon at its current angle, not reset to 0.
        rotateAnimator.cancel();
        // 0 lets the header close with no extra delay.
        return 0;
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Reports that this header does not take horizontal drags.
        return false;
    }

    /**
     * 视图改变时回调
     *
     * @param refreshLayout 刷新控制器
     * @param oldState      改变之前状态
     * @param newState      改变之后状态
     */
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        new StringBuilder().append("onStateChanged oldState: ").append(oldState).append(" newState: ").append(newState);
    }

    /**
     * 释放时回调
     */
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    /**
     * Header或者Footer的样式：平移、拉伸、固定、全屏
     */
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    /**
     * 设置主题颜色
     */
    public void setPrimaryColors(int... colors) {
    }

    /**
     * 真实的视图就是自己，不能返回null
     */
    @NonNull
    public View getView() {
        return this;
    }

}
