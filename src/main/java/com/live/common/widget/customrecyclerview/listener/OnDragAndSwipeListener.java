/*
 * Callbacks for an item swiped off, moved sideways by dX during a swipe, dragged and dropped, and
 * moved from one position to another.
 */
package com.live.common.widget.customrecyclerview.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnDragAndSwipeListener {

    void onItemSwiped(int pos);

    void onItemSwipeMoving(RecyclerView.ViewHolder viewHolder, float dX);

    void onItemDragStart(RecyclerView.ViewHolder viewHolder);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder);

    boolean onItemMove(int from, int to);
}
