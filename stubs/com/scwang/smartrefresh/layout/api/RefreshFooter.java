// Stands in for SmartRefreshLayout 1.x's api.RefreshFooter: the view shown below the content while pulling up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** @return true when the footer shows the no-more-data state itself */
    boolean setNoMoreData(boolean noMoreData);
}
