// Stands in for SmartRefreshLayout 1.x's api.RefreshKernel: the requests a header or footer makes to its layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {

    RefreshKernel requestDrawBackgroundForHeader(int backgroundColor);

    RefreshKernel requestDrawBackgroundForFooter(int backgroundColor);

    RefreshKernel requestHeaderNeedTouchEventWhenRefreshing(boolean request);

    RefreshKernel requestFooterNeedTouchEventWhenLoading(boolean request);

    RefreshKernel requestRemeasureHeightForHeader();

    RefreshKernel requestRemeasureHeightForFooter();
}
