/*
 * Adapts a Dart reply into a yes-or-no callback: the result is true only when Dart returns true,
 * while errors, not implemented, null and false all give false.
 */
package com.telvira.common.mptc_common

import io.flutter.plugin.common.MethodChannel

class CheckFlutterActionResult(private val callback: (isExist: Boolean) -> Unit): MethodChannel.Result {
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        callback(false)
    }

    override fun notImplemented() {
        callback(false)
    }

    override fun success(result: Any?) {
        callback((result as Boolean?) == true)
    }
}
