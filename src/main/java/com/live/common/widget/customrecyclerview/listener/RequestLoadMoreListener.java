/*
 * Single no-argument callback for requesting more items.
 */
package com.live.common.widget.customrecyclerview.listener;

public interface RequestLoadMoreListener {

    void onLoadMoreRequested();
}
