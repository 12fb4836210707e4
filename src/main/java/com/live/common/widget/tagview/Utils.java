package com.live.common.widget.tagview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Size helpers of the feed's text and image cards. */
public class Utils {

    /** Lines a feed card shows of its text before it is expanded. */
    private static final int COLLAPSED_LINES = 5;

    public static int dp2px(Context context, float dp) {
        // The result is truncated: 15dp at density 2.75 gives 41.25, which becomes 41.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Whether the text needs more than the collapsed lines at 16sp across the screen less 15dp on
     * each side, so that its card shows an expand control.
     */
    public static boolean isShowExpand(Context context, String content) {
        // Null or empty text never needs the control.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, metrics));
        // The width is kept at least 1, because StaticLayout needs a positive width. A screen
        // 1080px wide at density 3 gives 1080 − 90 = 990.
        int width = Math.max(1, metrics.widthPixels - 2 * dp2px(context, 15));
        StaticLayout layout = StaticLayout.Builder.obtain(content, 0, content.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .build();
        // Exactly five lines shows no control; a sixth line does.
        return layout.getLineCount() > COLLAPSED_LINES;
    }
}
