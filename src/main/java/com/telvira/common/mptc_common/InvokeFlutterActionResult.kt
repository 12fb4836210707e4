/*
 * Adapts a Dart reply into a code-and-data callback: success gives code 0 with the returned map,
 * while errors and not implemented give -1 with null data.
 */
package com.telvira.common.mptc_common

import io.flutter.plugin.common.MethodChannel

class InvokeFlutterActionResult(private val callback: (code: Int, data: Map<String, Any?>?) -> Unit): MethodChannel.Result {
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        callback(-1, null)
    }

    override fun notImplemented() {
        callback(-1, null)
    }

    override fun success(result: Any?) {
        callback(0, result as Map<String, Any?>?)
    }
}
