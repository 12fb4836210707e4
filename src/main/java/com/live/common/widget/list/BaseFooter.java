/*
 * Builds a footer in code that is its own view: a RelativeLayout holding a 36dp loading icon, a
 * small red "loading" label and a black tip text, all centred on top of one another in a view at
 * least 64dp tall. onStateChanged decides which children show: the pull and release states show
 * only the tip, and Loading shows the icon and label. onStartAnimator starts the endless rotation
 * of the icon and onFinish cancels it, so the icon spins only between those two calls. Each
 * constructor runs initView, so the children and the animator exist before any callback arrives.
 */
package com.live.common.widget.list;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.live.common.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class BaseFooter extends RelativeLayout implements RefreshFooter {

    private ImageView loadingIcon;
    private TextView loadingText;
    private TextView tipText;
    private ObjectAnimator rotateAnimator;

    public BaseFooter(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        loadingIcon = new ImageView(context);
        loadingIcon.setImageResource(R.drawable.ic_loading);
        // dp2px scales by screen density, so on a 3x screen 36dp becomes 108px.
        LayoutParams params = new LayoutParams(DensityUtil.dp2px(36), DensityUtil.dp2px(36));
        // All three children use CENTER_IN_PARENT, so they overlap at the centre; later-added
        // children draw on top, which puts the label over the icon when both show.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(loadingIcon, params);
        // One cycle turns the icon a full 0 to 360 degrees.
        rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0, 360);
        rotateAnimator.setDuration(500);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // RESTART jumps back to 0 each cycle, which looks seamless because 0 and 360 degrees are
        // the same angle.
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        // Makes each 500ms turn start fast, slow near half a turn, then speed up again.
        rotateAnimator.setInterpolator(new DecelerateAccelerateInterpolator());

        loadingText = new TextView(context);
        LayoutParams loadingTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingTextParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        loadingText.setTextColor(Color.RED);
        loadingText.setText("loading");
        // The single-argument setTextSize uses scaled pixels, so this is 8sp.
        loadingText.setTextSize(8);
        addView(loadingText, loadingTextParams);

        tipText = new TextView(context);
        LayoutParams tipTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipTextParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        tipText.setTextColor(Color.BLACK);
        // Left without text until onStateChanged sets the hint.
        addView(tipText, tipTextParams);


        // Keeps the footer at least 64dp tall, e.g. 192px on a 3x screen, even though the tallest
        // child is 36dp.
        this.setMinimumHeight(DensityUtil.dp2px(64));
    }

    public BaseFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BaseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int headHeight, int extendHeight) {
        rotateAnimator.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // cancel stops the icon at whatever angle it had reached instead of jumping to 360.
        rotateAnimator.cancel();
        // 0 means no extra delay before the footer closes.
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
        return false;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the footer with the content rather than stretching it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // false reports that this footer has no "no more data" display of its own.
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        Log.e("ldf", "state = " + newState.toString());
        switch (newState) {
            // None falls through to PullUpToLoad, so both the idle and pulling states show the
            // same release hint as ReleaseToLoad.
            case None:
            case PullUpToLoad:
                tipText.setText("松开加载更多");
                tipText.setVisibility(VISIBLE);
                loadingText.setVisibility(GONE);
                loadingIcon.setVisibility(GONE);
                break;
            case Loading:
                // The tip text is hidden but not cleared, so it still holds the last hint when a
                // pull state shows it again.
                tipText.setVisibility(GONE);
                loadingText.setVisibility(VISIBLE);
                loadingIcon.setVisibility(VISIBLE);
                break;
            case ReleaseToLoad:
                tipText.setText("松开加载更多");
                tipText.setVisibility(VISIBLE);
                loadingText.setVisibility(GONE);
                loadingIcon.setVisibility(GONE);
                break;
            // Any other state keeps the current visibility, so after Loading the icon and label
            // stay shown until None or a pull state swaps them for the tip.
            default:
                break;
        }
    }
}
