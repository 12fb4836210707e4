/*
 * A ToggleButton that, when built from a layout, remembers which theme attributes its background
 * and text appearance referred to, and resolves them again against whatever theme setTheme
 * receives. ViewAttributeUtil reads the attributes at construction and reapplies them later, so a
 * theme change restyles the button in place.
 */
package com.core.ui.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ToggleButton;

import com.core.ui.nightmode.ColorUiInterface;
import com.core.ui.nightmode.util.ViewAttributeUtil;

public class ColorToggleButton extends ToggleButton implements ColorUiInterface {
    /**
     * Holds the referenced theme attribute id, or -1 when the layout gave none; setTheme skips any
     * attribute still at -1.
     */
    private int attrTextAppearance = -1;
    private int attrBackground = -1;

    /**
     * This constructor reads the theme attributes the layout referenced, as the others do, so
     * views inflated from a layout follow setTheme.
     */
    public ColorToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        attrBackground = ViewAttributeUtil.getBackgroundAttibute(attrs);
        attrTextAppearance = ViewAttributeUtil.getTextApperanceAttribute(attrs);
    }

    public ColorToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attrBackground = ViewAttributeUtil.getBackgroundAttibute(attrs);
        attrTextAppearance = ViewAttributeUtil.getTextApperanceAttribute(attrs);
    }

    public ColorToggleButton(Context context, AttributeSet attrs,
                             int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        attrBackground = ViewAttributeUtil.getBackgroundAttibute(attrs);
        attrTextAppearance = ViewAttributeUtil.getTextApperanceAttribute(attrs);
    }

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void setTheme(Resources.Theme theme) {
        // Background and text appearance are applied independently, so a button that references
        // only one of them changes only that one.
        if (attrBackground != -1) {
            ViewAttributeUtil.applyBackgroundDrawable(this, theme, attrBackground);
        }
        if (attrTextAppearance != -1) {
            ViewAttributeUtil.applyTextAppearance(this, theme, attrTextAppearance);
        }
	}

}
