/*
 * Remembers whether the layout's background was a ?attr reference and, on setTheme, reloads that
 * drawable from the new theme. No other property changes with the theme.
 */
package com.core.ui.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.core.ui.nightmode.ColorUiInterface;
import com.core.ui.nightmode.util.ViewAttributeUtil;

/**
 * 背景随主题切换的 ConstraintLayout；只有布局里以 ?attr/ 引用主题属性的项会在 setTheme 时重新设置
 */
public class ColorConstraintLayout extends ConstraintLayout implements ColorUiInterface {
    /**
     * Theme attribute id of the background, or -1 when the background was literal, absent, or the
     * view was built in code. -1 turns setTheme into a no-op.
     */
    private int attrBackground = -1;

    public ColorConstraintLayout(Context context) {
        super(context);
    }

    public ColorConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ColorConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        attrBackground = ViewAttributeUtil.getBackgroundAttibute(attrs);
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
    }
}
