package com.core.utils;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 尺寸与软键盘工具类
 */
public class UIUtils {

    /**
     * Delay before the keyboard is shown, so the view's window has focus by then.
     */
    private static final long KEYBOARD_DELAY = 200;

    public static int dpToPx(Context context, double dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest px, unlike ScreenUtils.dp2px, which truncates: 3 dp at density 1.5
        // gives 5 here and 4 there.
        return (int) (dp * scale + 0.5);
    }

    public static int spIntToPx(Context context, int sp) {
        // The float result is truncated toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public static void hideKeyboard(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    /**
     * Focuses the view and opens the keyboard for it after a short delay.
     */
    public static void showKeyboardWithTimer(final View view) {
        if (view == null) {
            return;
        }
        // Focus is requested at once, so the view is the focused one when the delayed show runs.
        view.requestFocus();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    // SHOW_IMPLICIT marks the keyboard as not explicitly requested. Nothing shows
                    // if the view no longer has focus by then.
                    manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, KEYBOARD_DELAY);
    }
}
