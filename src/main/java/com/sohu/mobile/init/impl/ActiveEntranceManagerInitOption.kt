/*
 * Startup step that loads the active-tab entrance data, but only when running in the app's main
 * process.
 */
package com.sohu.mobile.init.impl

import android.app.Application

import com.live.common.CommonApplication
import com.live.common.init.AbsInitOption
import com.sohu.mobile.active.ActiveEntranceManager
import com.sohu.shdataanalysis.utils.ProcessUtil

/**
 * 动态活动入口加载
 */
class ActiveEntranceManagerInitOption : AbsInitOption() {
    override fun init(context: Application) {
        // Other processes of the app skip the load, so the tab data is fetched once per app launch
        // rather than once per process.
        if (isMainProcess(context)) {
            ActiveEntranceManager.loadActiveTabData(CommonApplication.getContext())
        }
    }

    override fun getName(): String {
        return "ActiveEntranceManager"
    }

    /**
     * The main process is the one whose name equals the package name, so a process named with a
     * suffix such as ":push" returns false. If the name cannot be read (null), the result is also
     * false.
     */
    private fun isMainProcess(application: Application): Boolean {
        val processName = ProcessUtil.getProcessName(application)
        return processName != null && application.packageName == processName
    }
}
