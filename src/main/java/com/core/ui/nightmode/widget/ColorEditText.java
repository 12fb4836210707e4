/*
 * Captures at inflation the theme attribute ids behind the background, text color and hint color.
 * On setTheme each recorded one is re-resolved against the new theme. The three are handled
 * independently, so a layout that themes only the hint changes only the hint.
 */
package com.core.ui.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.core.ui.nightmode.ColorUiInterface;
import com.core.ui.nightmode.util.ViewAttributeUtil;

/**
 * 文字颜色、提示颜色与背景随主题切换的 EditText；只有布局里以 ?attr/ 引用主题属性的项会在 setTheme 时重新设置
 */
public class ColorEditText extends EditText implements ColorUiInterface {
    /**
     * Each id stays -1 unless the layout wrote that attribute as a theme reference.
     */
    private int attrBackground = -1;
    private int attrTextColor = -1;
    private int attrTextColorHint = -1;

    public ColorEditText(Context context) {
        super(context);
    }

    public ColorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ColorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        attrBackground = ViewAttributeUtil.getBackgroundAttibute(attrs);
        attrTextColor = ViewAttributeUtil.getTextColorAttribute(attrs);
        attrTextColorHint = ViewAttributeUtil.getTextColorHintAttribute(attrs);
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
        if (attrTextColor != -1) {
            ViewAttributeUtil.applyTextColor(this, theme, attrTextColor);
        }
        // Hint color goes through setHintTextColor, separately from the main text color, so both
        // attributes must be themed for both to change.
        if (attrTextColorHint != -1) {
            ViewAttributeUtil.applyTextColorHint(this, theme, attrTextColorHint);
        }
    }
}
