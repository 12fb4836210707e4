/*
 * Records the theme attribute ids behind background, textAppearance and textColor at inflation.
 * setTheme re-resolves whichever were recorded against the new theme, skipping those left at -1.
 */
package com.core.ui.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.core.ui.nightmode.ColorUiInterface;
import com.core.ui.nightmode.util.ViewAttributeUtil;

/**
 * 文字颜色、文字样式与背景随主题切换的 TextView；只有布局里以 ?attr/ 引用主题属性的项会在 setTheme 时重新设置
 */
public class ColorTextView extends TextView implements ColorUiInterface {
    /**
     * Each id is -1 when the layout gave a literal value, omitted the attribute, or the view was
     * built in code.
     */
    private int attrBackground = -1;
    private int attrTextAppearance = -1;
    private int attrTextColor = -1;

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        attrBackground = ViewAttributeUtil.getBackgroundAttibute(attrs);
        attrTextAppearance = ViewAttributeUtil.getTextApperanceAttribute(attrs);
        attrTextColor = ViewAttributeUtil.getTextColorAttribute(attrs);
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
        // Order matters: a text appearance can carry its own text color, so the themed textColor
        // is applied afterwards and overrides it.
        if (attrTextAppearance != -1) {
            ViewAttributeUtil.applyTextAppearance(this, theme, attrTextAppearance);
        }
        if (attrTextColor != -1) {
            ViewAttributeUtil.applyTextColor(this, theme, attrTextColor);
        }
    }
}
