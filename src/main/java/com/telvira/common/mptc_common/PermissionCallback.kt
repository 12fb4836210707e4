/*
 * Answers a pending permission request to Dart with a permissionStatus map: true from onGranted,
 * whatever allGranted says, and false from onDenied.
 */
package com.telvira.common.mptc_common

import com.hjq.permissions.OnPermissionCallback
import io.flutter.plugin.common.MethodChannel

class PermissionCallback(private val result: MethodChannel.Result): OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        result.success(mapOf<String, Boolean>("permissionStatus" to false))
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        result.success(mapOf<String, Boolean>("permissionStatus" to true))
    }
}
