package com.live.common.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The vertical linear layout manager of the home feed. */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * Vertical and not reversed, the same defaults as LinearLayoutManager.
     */
    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }
}
