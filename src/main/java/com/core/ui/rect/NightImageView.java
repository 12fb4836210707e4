/*
 * Rounded container from RCRelativeLayout holding one full-size, center-cropped ImageView that
 * callers load images into. Its mask color follows UIManager's night-mode flag. The mask is set at
 * construction and again on each setTheme, so a theme walk by ColorUiUtil refreshes the overlay.
 */
package com.core.ui.rect;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.core.ui.R;
import com.core.ui.manager.UIManager;
import com.core.ui.nightmode.ColorUiInterface;

/**
 * 圆角图片容器：图片放在 imageView 中，夜间模式时盖上半透明黑色蒙层
 */
public class NightImageView extends RCRelativeLayout implements ColorUiInterface {

    public ImageView imageView;

    public NightImageView(Context context) {
        this(context, null);
    }

    public NightImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        updateMask();
    }

    /**
     * Picks R.color.b1_50 in night mode and R.color.trans_all otherwise, asking the provider
     * afresh on every call.
     */
    private void updateMask() {
        setMaskColor(getResources().getColor(UIManager.getInstance().isNightMode() ? R.color.b1_50 : R.color.trans_all));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        updateMask();
    }
}
