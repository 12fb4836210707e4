// Stands in for SmartRefreshLayout 1.x's constant.RefreshState: the states a refresh layout passes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    RefreshReleased,
    LoadReleased,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
