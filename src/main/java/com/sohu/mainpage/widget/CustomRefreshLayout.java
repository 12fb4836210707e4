/*
 * A SmartRefreshLayout that logs its touch dispatch, intercept and touch callbacks and otherwise
 * behaves exactly like its parent class. The intercept decision is also logged after it is made.
 */
package com.sohu.mainpage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.core.utils.LogPrintUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomRefreshLayout extends SmartRefreshLayout {

	public CustomRefreshLayout(Context context) {
		super(context);
	}

	public CustomRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		LogPrintUtils.logDebug("RefreshLayout -- -- -- -- -- -- dispatchTouchEvent()");
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		LogPrintUtils.logDebug("RefreshLayout -- -- -- -- -- -- onInterceptTouchEvent()");
		boolean flag = super.onInterceptTouchEvent(ev);
		// Logging the returned flag shows whether the refresh layout takes the gesture away from
		// its child views.
		LogPrintUtils.logDebug("RefreshLayout -- -- -- -- -- -- onInterceptTouchEvent():" + flag);
		return flag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		LogPrintUtils.logDebug("RefreshLayout -- -- -- -- -- -- onTouchEvent()");
		return super.onTouchEvent(event);
	}

}
