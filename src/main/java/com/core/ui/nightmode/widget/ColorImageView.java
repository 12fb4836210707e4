/*
 * Keeps the theme attribute ids of background and src found in the layout and reapplies them on
 * setTheme. An image given as ?attr/ therefore swaps its drawable with the theme.
 */
package com.core.ui.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.core.ui.nightmode.ColorUiInterface;
import com.core.ui.nightmode.util.ViewAttributeUtil;

/**
 * 图片与背景随主题切换的 ImageView；只有布局里以 ?attr/ 引用主题属性的项会在 setTheme 时重新设置
 */
public class ColorImageView extends ImageView implements ColorUiInterface {
    private int attrBackground = -1;
    /**
     * -1 when src was a literal drawable or absent. In that case setTheme never calls
     * setImageDrawable, and an image set from code stays.
     */
    private int attrSrc = -1;

    public ColorImageView(Context context) {
        super(context);
    }

    public ColorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ColorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        attrBackground = ViewAttributeUtil.getBackgroundAttibute(attrs);
        attrSrc = ViewAttributeUtil.getSrcAttribute(attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        if (attrBackground != -1) {
            ViewAttributeUtil.applyBackgroundDrawable(this, theme, attrBackground);
        }
        // If the theme attribute resolves to no drawable, the current image is kept.
        if (attrSrc != -1) {
            ViewAttributeUtil.applyImageDrawable(this, theme, attrSrc);
        }
    }
}
