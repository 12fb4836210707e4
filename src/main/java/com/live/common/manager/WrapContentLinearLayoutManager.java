package com.live.common.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The linear layout manager of lists whose height follows their items. */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    /**
     * Vertical and not reversed, the same defaults as LinearLayoutManager.
     */
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
