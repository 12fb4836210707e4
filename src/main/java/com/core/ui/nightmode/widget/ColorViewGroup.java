package com.core.ui.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.core.ui.nightmode.ColorUiInterface;
import com.core.ui.nightmode.util.ViewAttributeUtil;

/**
 * Base for themable view groups. Only the background is re-applied when the theme changes.
 */
public abstract class ColorViewGroup extends ViewGroup implements ColorUiInterface {

    private int attrBackground = -1;

    /**
     * Constructor for all Views in Java code.
     *
     * @param context Context
     */
    public ColorViewGroup(Context context) {
        // Built from code with no attributes, attrBackground stays -1.
        super(context);
    }

    /**
     * Constructor called from the layout inflater.
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public ColorViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        attrBackground = ViewAttributeUtil.getBackgroundAttibute(attrs);
    }

    /**
     * Constructor with a default style attribute.
     *
     * @param context  Context
     * @param attrs    AttributeSet
     * @param defStyle int
     */
    public ColorViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attrBackground = ViewAttributeUtil.getBackgroundAttibute(attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Unlike the sibling widgets, this does not check for -1, so the call runs even when no
        // background attribute was read.
        ViewAttributeUtil.applyBackgroundDrawable(this, theme, attrBackground);
    }

}
