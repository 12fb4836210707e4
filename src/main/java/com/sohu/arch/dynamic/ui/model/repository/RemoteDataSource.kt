/*
 * Routes requests and error reports to the http client and report callback held globally by
 * DynamicUiSdk.
 */
package com.sohu.arch.dynamic.ui.model.repository

import com.sohu.arch.dynamic.ui.IHttpClient
import com.sohu.arch.dynamic.ui.init.DynamicUiSdk
import com.sohu.arch.dynamic.ui.init.ReportModel
import com.sohu.arch.dynamic.ui.utils.Logger
import javax.inject.Inject

class RemoteDataSource @Inject constructor() {
    fun requestData(method: IHttpClient.Method, url: String, param: String?): ByteArray? {
        Logger.logVerbose(TAG, message = "request data from remote url: $url")
        // This returns null, with no exception, when no http client has been set.
        return DynamicUiSdk.httpClient?.request(method, url, param)
    }

    fun reportError(url: String?, param: String?, throwable: Throwable) {
        // The error is silently dropped when no report callback is registered, and the report is
        // stamped with the current wall-clock time.
        DynamicUiSdk.reportCallback?.invoke(
            ReportModel(
                timestamp = System.currentTimeMillis(),
                url = url,
                param = param,
                throwable = throwable
            )
        )
    }

    companion object {
        const val TAG = "RemoteDataSource"
    }
}
