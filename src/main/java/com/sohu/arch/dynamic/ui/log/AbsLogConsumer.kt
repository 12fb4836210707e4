package com.sohu.arch.dynamic.ui.log

/**
 * Supplied by the host app through DynamicUiSdk.logConsumer; when it is unset, every report is
 * silently dropped.
 */
abstract class AbsLogConsumer {
    /**
     * 上报曝光日志
     * @param exposeTime 曝光时戳
     */
    abstract fun logExpose(exposeTime: Long, basicInfo: String, ext: String?)

    /**
     * 上报停留日志
     * @param exposeTime 曝光时戳
     * @param disposeTime 消失时戳
     */
    abstract fun logExposeDispose(
        exposeTime: Long,
        disposeTime: Long,
        basicInfo: String,
        ext: String?
    )

    /**
     * 上报事件日志
     * @param eventId 事件ID
     * @param eventTime 事件时戳
     * @param category 事件分类
     */
    abstract fun logEvent(
        eventId: String,
        eventTime: Long,
        category: Byte,
        basicInfo: String?,
        ext: String?,
        aext: String?
    )
}
