/*
 * A ViewPager whose background can follow a new theme: the layout's background attribute is
 * captured when inflated and reapplied in setTheme.
 */
package com.core.ui.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.core.ui.nightmode.ColorUiInterface;
import com.core.ui.nightmode.util.ViewAttributeUtil;

public class ColorViewPager extends ViewPager implements ColorUiInterface {
	private int attrBackground = -1;
	
	/**
	 * When built from code no attribute is captured, so setTheme leaves the background unchanged.
	 */
	public ColorViewPager(@NonNull Context context) {
		super(context);
	}

	public ColorViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		attrBackground = ViewAttributeUtil.getBackgroundAttibute(attrs);
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void setTheme(Resources.Theme theme) {
		if (attrBackground != -1) {
			ViewAttributeUtil.applyBackgroundDrawable(this, theme,
					attrBackground);
		}
	}
	
}
