/*
 * Turns a LogModel's log settings into calls on the log consumer held by DynamicUiSdk, doing
 * nothing while that consumer is null. Exposure and stay records are sent only when isExpose is
 * set and basicInfo is non-null, and the page timer uses the same test. startPageTimer stamps
 * PageInfo.timestamp; reportPageDispose later sends that start time with the current time, then
 * resets it to 0 so the next startPageTimer can start again.
 */
package com.sohu.arch.dynamic.ui.log

import com.sohu.arch.dynamic.ui.init.DynamicUiSdk
import com.sohu.arch.dynamic.ui.model.LogEventCategory
import com.sohu.arch.dynamic.ui.model.LogModel
import com.sohu.arch.dynamic.ui.model.PageInfo

internal object LogManager {

    fun track(logModel: LogModel?) {
        logModel?: return
    }

    /**
     * 曝光
     */
    fun reportExpose(logModel: LogModel?) {
        logModel?: return

        val basicInfo = logModel.basicInfo

        // 打开过 logInfo 开关并且basicInfo不为空，上报曝光
        val report = logModel.isExpose && basicInfo != null
        if (report) {
            if (!logModel.isExposed){
                logModel.isExposed = true
            }

            // Every qualifying call sends a new exposure with its own time; nothing in this method
            // suppresses repeats.
            val exposeTime = System.currentTimeMillis()
            DynamicUiSdk.logConsumer?.logExpose(exposeTime, basicInfo, logModel.ext)
        }
    }

    /**
     * 事件上报
     * @param id 事件标识
     * @param category 事件分类
     * @param aext 端上自定义上报数据
     */
    fun reportEvent(
        id: String?,
        category: LogEventCategory?,
        logModel: LogModel?,
        aext: String?
    ) {
        // Events without an id or a known category are dropped; logModel may be null, in which
        // case basicInfo and ext are sent as null.
        id?: return
        category?: return

        DynamicUiSdk.logConsumer?.logEvent(
            id,
            System.currentTimeMillis(),
            category.eventCategory,
            logModel?.basicInfo,
            logModel?.ext,
            aext
        )
    }

    /**
     * 页面消失
     * @param pageInfo 页面曝光时戳、负责计算曝光停留时长
     */
    fun reportPageDispose(logModel: LogModel?, pageInfo: PageInfo) {
        logModel?: return

        val basicInfo = logModel.basicInfo

        // 打开过 logInfo 开关并且basicInfo不为空
        val report = logModel.isExpose && basicInfo != null

        // 开启中计时器 & 打开过 logInfo 开关并且basicInfo不为空，上报停留
        if (pageInfo.timestamp > 0 && report) {
            if (!logModel.isExposed){
                logModel.isExposed = false
            }

            val now = System.currentTimeMillis()
            DynamicUiSdk.logConsumer?.logExposeDispose(pageInfo.timestamp, now, basicInfo,
                logModel.ext)
            // For example, a start at 1000 and a dispose at 4000 send the pair 1000 and 4000, and
            // a second dispose before a new start sends nothing because the timestamp is now 0.
            pageInfo.timestamp = 0
        }
    }

    /**
     * 启动计时器
     * @param pageInfo 页面曝光时戳、负责计算曝光停留时长
     */
    fun startPageTimer(logModel: LogModel?, pageInfo: PageInfo) {
        logModel?: return

        val basicInfo = logModel.basicInfo

        // 未开启中计时器 & 打开过 logInfo 开关并且basicInfo不为空，开始计时
        if (logModel.isExpose && basicInfo != null && pageInfo.timestamp == 0L) {
            // Set only while the timestamp is 0, so repeated starts keep the first start time
            // until reportPageDispose resets it.
            pageInfo.timestamp = System.currentTimeMillis()
        }
    }
}
