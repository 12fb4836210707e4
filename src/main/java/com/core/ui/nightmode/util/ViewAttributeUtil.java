/*
 * Works in two halves. The get…Attribute methods scan a layout's AttributeSet at inflation to find
 * which attributes point at theme attributes. The apply… methods later resolve such an attribute
 * id against a given theme and set the result on the view. The Color widgets keep the ids from the
 * first half, with -1 meaning "not themed", and call the second half from setTheme.
 */
package com.core.ui.nightmode.util;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 读取布局里以 ?attr/ 引用主题属性的 View 属性，并按主题重新设置它们
 */
public class ViewAttributeUtil {

    /**
     * 返回布局中该属性所引用的主题属性 id，不是主题属性引用时返回 -1
     */
    public static int getAttributeValue(AttributeSet attrs, int paramInt) {
        if (attrs == null) {
            return -1;
        }
        // Only the first attribute with the matching name resource is examined. A literal value or
        // an @-reference returns -1 instead of searching further.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeNameResource(i) == paramInt) {
                String value = attrs.getAttributeValue(i);
                // A theme reference appears in the compiled set as "?" followed by the decimal
                // attribute id, e.g. "?123" yields 123. Text after "?" that does not parse as an
                // int yields -1.
                if (value != null && value.startsWith("?")) {
                    try {
                        return Integer.parseInt(value.substring(1));
                    } catch (NumberFormatException e) {
                        return -1;
                    }
                }
                return -1;
            }
        }
        return -1;
    }

    public static int getBackgroundAttibute(AttributeSet attrs) {
        return getAttributeValue(attrs, android.R.attr.background);
    }

    public static int getTextApperanceAttribute(AttributeSet attrs) {
        return getAttributeValue(attrs, android.R.attr.textAppearance);
    }

    public static int getTextColorAttribute(AttributeSet attrs) {
        return getAttributeValue(attrs, android.R.attr.textColor);
    }

    public static int getTextColorHintAttribute(AttributeSet attrs) {
        return getAttributeValue(attrs, android.R.attr.textColorHint);
    }

    public static int getSrcAttribute(AttributeSet attrs) {
        return getAttributeValue(attrs, android.R.attr.src);
    }

    /**
     * Resolves a single attribute against the theme, so index 0 of the returned array is that
     * attribute. Every caller must recycle the array.
     */
    private static TypedArray obtain(Resources.Theme theme, int paramInt) {
        return theme.obtainStyledAttributes(new int[]{paramInt});
    }

    public static void applyBackgroundDrawable(View view, Resources.Theme theme, int paramInt) {
        TypedArray ta = obtain(theme, paramInt);
        // The drawable is read before recycle because the array cannot be used afterwards. A null
        // result leaves the existing background in place.
        Drawable drawable = ta.getDrawable(0);
        ta.recycle();
        if (drawable != null) {
            view.setBackground(drawable);
        }
    }

    public static void applyBackgroundColor(View view, Resources.Theme theme, int paramInt) {
        TypedArray ta = obtain(theme, paramInt);
        // hasValue prevents setting color 0 (transparent) when the theme lacks the attribute.
        if (ta.hasValue(0)) {
            view.setBackgroundColor(ta.getColor(0, 0));
        }
        ta.recycle();
    }

    public static void applyImageDrawable(ImageView imageView, Resources.Theme theme, int paramInt) {
        TypedArray ta = obtain(theme, paramInt);
        Drawable drawable = ta.getDrawable(0);
        ta.recycle();
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public static void applyTextAppearance(TextView textView, Resources.Theme theme, int paramInt) {
        TypedArray ta = obtain(theme, paramInt);
        // A result of 0 means the theme gives no style reference, so the current text appearance
        // is kept.
        int resourceId = ta.getResourceId(0, 0);
        ta.recycle();
        if (resourceId != 0) {
            textView.setTextAppearance(resourceId);
        }
    }

    public static void applyTextColor(TextView textView, Resources.Theme theme, int paramInt) {
        TypedArray ta = obtain(theme, paramInt);
        ColorStateList color = ta.getColorStateList(0);
        ta.recycle();
        if (color != null) {
            textView.setTextColor(color);
        }
    }

    public static void applyTextColorHint(TextView textView, Resources.Theme theme, int paramInt) {
        TypedArray ta = obtain(theme, paramInt);
        ColorStateList color = ta.getColorStateList(0);
        ta.recycle();
        if (color != null) {
            textView.setHintTextColor(color);
        }
    }
}
