package com.live.common.widget.divider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.common.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 水平分割线
 */

public class HorizontalDivider extends FrameLayout {


    public HorizontalDivider(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(@NonNull final Context context) {
        // The height comes from the divider_line_height dimension and the width fills the parent.
        // setHorizontalMargins casts back to ViewGroup.MarginLayoutParams, which these params
        // extend.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.divider_line_height)));
        setBackgroundResource(R.color.O_G4);
    }

    /**
     * 设置颜色
     *
     * @param color 颜色资源
     */
    public HorizontalDivider setColorRes(@ColorRes final int color) {
        setBackgroundResource(color);
        return this;
    }

    /**
     * Replaces the layout params with new ones, which drops any margins set earlier. Call this
     * before setHorizontalMargins.
     */
    public HorizontalDivider setLineHeight(final float dp) {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(dp)));
        return this;
    }

    /**
     * 水平margin
     *
     * @param dp 值
     */
    public HorizontalDivider setHorizontalMargin(final float dp) {
        return setHorizontalMargins(dp, dp);
    }

    /**
     * 设置水平margin
     *
     * @param startDp start的值
     * @param endDp   end的值
     */
    public HorizontalDivider setHorizontalMargins(final float startDp, final float endDp) {
        // Assumes the params support margins, as the LinearLayout.LayoutParams set by initView or
        // setLineHeight and those of most parents do. Any other type throws ClassCastException.
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // Only start and end margins are set; top and bottom are always reset to 0.
        lp.setMargins(DensityUtil.dp2px(startDp), 0, DensityUtil.dp2px(endDp), 0);
        // Setting the params again makes the margin change take effect.
        setLayoutParams(lp);
        return this;
    }

    public HorizontalDivider(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HorizontalDivider(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
