/*
 * Walks a view tree depth-first and calls setTheme on every view that implements ColorUiInterface.
 * It also resolves theme attributes to raw values, colors or resource ids for callers that set
 * colors in code.
 */
package com.core.ui.nightmode.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.core.ui.nightmode.ColorUiInterface;

/**
 * 切换主题：把新主题应用到整棵 View 树上的 ColorUiInterface 控件
 */
public class ColorUiUtil {

    /**
     * A ViewGroup that itself implements ColorUiInterface is themed before its children are
     * visited.
     */
    public static void changeTheme(View rootView, Resources.Theme theme) {
        if (rootView instanceof ColorUiInterface) {
            ((ColorUiInterface) rootView).setTheme(theme);
        }
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            for (int i = 0; i < group.getChildCount(); i++) {
                changeTheme(group.getChildAt(i), theme);
            }
        }
    }

    /**
     * 当前主题中该属性的值：引用资源（颜色、图片等）的属性返回资源 id，直接写颜色值的属性返回颜色值
     */
    public static int getValueOfColorAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // A resourceId of 0 means the attribute held a literal value such as a hex color, so its
        // raw data is returned. An attribute that does not resolve leaves both fields 0 and yields
        // 0.
        if (value.resourceId == 0) {
            return value.data;
        }
        return value.resourceId;
    }

    /**
     * 当前主题中该颜色属性的颜色值
     */
    public static int getColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // Inline color literals come back directly in data. Otherwise a referenced color resource
        // is loaded through the current theme, and 0 is returned when nothing resolved.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return value.resourceId == 0 ? 0 : context.getResources().getColor(value.resourceId, context.getTheme());
    }
}
