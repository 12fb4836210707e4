/*
 * Startup step that initialises the database controller, but only in the main process.
 */
package com.sohu.mobile.init.impl

import android.app.Application

import com.core.data.db.DBController
import com.live.common.init.AbsInitOption
import com.sohu.shdataanalysis.utils.ProcessUtil

class DBControllerInitOption : AbsInitOption() {
    override fun init(context: Application) {
        // The main process is the one whose name equals the package name. If the process name
        // cannot be read, the database is not initialised.
        if (isMainProcess(context)) {
            DBController.init(context)
        }
    }

    override fun getName(): String {
        return "DBController"
    }

    private fun isMainProcess(application: Application): Boolean {
        val processName = ProcessUtil.getProcessName(application)
        return processName != null && application.packageName == processName
    }
}
