/*
 * Long-press callback taking the item view and position, returning a boolean.
 */
package com.live.common.widget.customrecyclerview.listener;

import android.view.View;

public interface OnRecyclerItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}
