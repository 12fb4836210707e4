/*
 * Callback receiving the tapped item's view and its position.
 */
package com.live.common.widget.customrecyclerview.listener;

import android.view.View;

public interface OnRecyclerItemClickListener {

    void onItemClick(View view, int position);
}
