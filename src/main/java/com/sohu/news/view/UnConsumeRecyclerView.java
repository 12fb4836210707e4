/*
 * RecyclerView whose own touch handling is turned off, while construction and layout stay as in
 * the base class.
 */
package com.sohu.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class UnConsumeRecyclerView extends RecyclerView {

    public UnConsumeRecyclerView(Context context) {
        super(context);
    }

    public UnConsumeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnConsumeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false means drags never scroll this view through its own handler, and an
     * unconsumed down event goes on to the parent's onTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
