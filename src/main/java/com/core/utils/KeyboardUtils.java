package com.core.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class KeyboardUtils {

    /**
     * Hides the soft keyboard of the activity's focused view, or of its window when nothing has
     * focus.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view carries the window's token, so the keyboard still hides when no view
            // has focus.
            view = activity.getWindow().getDecorView();
        }
        // Flag 0 sets no implicit-only limit, so a keyboard the user opened explicitly is hidden
        // too.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
