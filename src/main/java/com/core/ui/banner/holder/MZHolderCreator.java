package com.core.ui.banner.holder;

/**
 * 为 Banner 的每一页创建 MZViewHolder
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    /**
     * Called each time the banner builds a page.
     */
    VH createViewHolder();
}
