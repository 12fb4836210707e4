/*
 * Adds no behaviour to FocusDetailNineGridView beyond its two constructors. It hosts the adapter
 * interface (a count, items by index, a view per index given a convertView) and the image-click
 * callback.
 */
package com.core.ui.ninepic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 九宫格图片控件（布局与回收由 FocusDetailNineGridView 完成），以及它的适配器与点击回调
 */
public class NineGridView extends FocusDetailNineGridView {

    public interface NineGridAdapter<T> {
        View getView(int index, View convertView);

        T getItem(int index);

        int getCount();
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    public NineGridView(Context context) {
        super(context);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
