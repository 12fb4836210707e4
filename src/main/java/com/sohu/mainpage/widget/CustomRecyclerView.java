/*
 * A RecyclerView that writes a debug log line on each touch dispatch, intercept check and touch
 * event, then leaves all handling to RecyclerView and returns its results unchanged.
 */
package com.sohu.mainpage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.core.utils.LogPrintUtils;

public class CustomRecyclerView extends RecyclerView {
	private boolean canScroll;

	public CustomRecyclerView(@NonNull Context context) {
		super(context);
	}

	public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		LogPrintUtils.logDebug("list -- -- -- -- -- -- dispatchTouchEvent()");
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		LogPrintUtils.logDebug("list -- -- -- -- -- -- onInterceptTouchEvent()");
		// The intercept result is kept in a local but, unlike in CustomRefreshLayout, it is not
		// logged.
		boolean flag = super.onInterceptTouchEvent(e);
		return flag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		LogPrintUtils.logDebug("list -- -- -- -- -- -- onTouchEvent()");
		// An extra separator line follows each onTouchEvent log, dividing consecutive touch events
		// in the log output.
		LogPrintUtils.logDebug("-- -- -- -- -- --");
		 return super.onTouchEvent(e);
	}

}
