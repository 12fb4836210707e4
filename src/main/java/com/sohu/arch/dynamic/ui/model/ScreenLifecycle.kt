package com.sohu.arch.dynamic.ui.model

/**
 * 页面的生命周期，与系统定义的生命周期不同
 */
sealed class ScreenLifecycle {

    /**
     * 页面激活，不含被遮挡的情况
     */
    object Create : ScreenLifecycle()

    /**
     * 页面被销毁
     */
    object Invalidate : ScreenLifecycle()

    /**
     * 页面返回
     */
    object Back : ScreenLifecycle()

    /**
     * 页面被覆盖
     */
    object Pause : ScreenLifecycle()
}
