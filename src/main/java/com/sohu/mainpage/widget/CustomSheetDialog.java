/*
 * A BottomSheetDialog that logs the Y coordinate of each touch event reaching the dialog, then
 * passes the event on unchanged.
 */
package com.sohu.mainpage.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.core.utils.LogPrintUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CustomSheetDialog extends BottomSheetDialog {
	public CustomSheetDialog(@NonNull Context context) {
		super(context);
	}

	public CustomSheetDialog(@NonNull Context context, int theme) {
		super(context, theme);
	}

	public CustomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
		// Every event is logged, including each move, so this line fires many times per gesture.
		LogPrintUtils.logDebug("dispatchTouchEvent() -- ev.getY()"+ev.getY());
		return super.dispatchTouchEvent(ev);
	}
}
