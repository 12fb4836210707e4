/*
 * Keeps process-wide SDK settings in one object: init stores the HTTP client, the log switch and
 * the exception report callback, while logConsumer is set directly and read by the logging code.
 * Custom widget registration is passed on to the widget package.
 */
package com.sohu.arch.dynamic.ui.init

import android.content.Context
import android.view.View
import com.sohu.arch.dynamic.ui.IHttpClient
import com.sohu.arch.dynamic.ui.log.AbsLogConsumer
import com.sohu.arch.dynamic.ui.model.widgets.CustomWidgetModel
import com.sohu.arch.dynamic.ui.utils.Logger

object DynamicUiSdk {

    private var client: IHttpClient? = null
    var reportCallback: ((ReportModel) -> Unit)? = null

    var logConsumer: AbsLogConsumer? = null

    val httpClient: IHttpClient? get() {
        // Throws NullPointerException until init has stored a client, so callers never receive
        // null from this getter.
        return client ?: throw NullPointerException("[IHttpClient为空！]")
    }

    /**
     * 初始化
     * @param request 网络请求
     * @param printLog 是否打印日志
     * @param reportException 上报异常
     */
    fun init(request: IHttpClient, printLog:Boolean = false, reportException: ((ReportModel) -> Unit)? = null) {
        client = request
        Logger.setEnabled(printLog)
        reportCallback = reportException
    }

    fun registerCustomWidget(
        name: String,
        factory: (Context) -> View,
        update: (View, CustomWidgetModel) -> Unit
    ) {
        com.sohu.arch.dynamic.ui.widget.registerCustomWidget(name, factory, update)
    }
}
