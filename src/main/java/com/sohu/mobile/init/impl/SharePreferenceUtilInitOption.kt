/*
 * Runs a main-process check at startup. isMainProcess compares the process name from ProcessUtil
 * with the package name and returns false when the name cannot be read.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import com.live.common.init.AbsInitOption
import com.sohu.shdataanalysis.utils.ProcessUtil

/**
 * 类的作用：SharePreferenceUtil 初始化
 */
class SharePreferenceUtilInitOption : AbsInitOption() {

    override fun getName(): String = "SharePreferenceUtil"

    override fun init(context: Application) {
        isMainProcess(context)
    }

    /**
     * 判断当前进程是否为主进程
     */
    fun isMainProcess(context: Application): Boolean {
        val processName = ProcessUtil.getProcessName(context)
        if (processName != null) {
            val mainProcessName = context.packageName
            return mainProcessName == processName
        }
        return false
    }

}
