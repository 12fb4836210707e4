package com.sohu.mainpage.listener;

/**
 * 显示/隐藏 headerView.
 */
public interface OnHeaderChangeListener {

    /**
     * 隐藏 headerView.
     */
    void onHideHeader();

    /**
     * 显示 headerView.
     */
    void onShowHeader();
}
