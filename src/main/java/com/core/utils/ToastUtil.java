/*
 * Every method ends in showToast, which drops the toast when the text is empty or no application
 * context is available.
 */
package com.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast工具类: short toasts on the application context, shown from any thread.
 */
public class ToastUtil {

    /**
     * Bound to the main looper, so toasts asked for on background threads show on the main thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(final String text) {
        final Context context = ContextUtils.getContext();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // On the main thread the toast shows at once; from any other thread it is posted to run
        // later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToastString(String text) {
        showToast(text);
    }

    public static void show(String text) {
        showToast(text);
    }

    public static void showShortToast(String text) {
        showToast(text);
    }

    public static void showSuccessToast(String text) {
        showToast(text);
    }

    public static void showFailureToast(String text) {
        showToast(text);
    }

    /**
     * getString throws Resources.NotFoundException for an id that does not exist.
     */
    public static void showToastRes(int resId) {
        Context context = ContextUtils.getContext();
        if (context != null) {
            showToast(context.getString(resId));
        }
    }
}
