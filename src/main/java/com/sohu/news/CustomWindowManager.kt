package com.sohu.news

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager

object CustomWindowManager {

    /**
     * 是否有其他窗口
     */
    fun hasOtherWindows(activity: Activity): Boolean {
        val window = activity.window
        val decorView = window.decorView
        val windowToken = decorView.windowToken
        // Index of this activity's decor view among all views the process has added to
        // WindowManagerGlobal; null when reflection failed.
        val windowIndex = getWindowManagerField<View>("mViews")?.indexOfFirst { it == decorView }
        // Not registered, so nothing can be stacked over it.
        if (windowIndex != null && windowIndex < 0) return false
        val params = getWindowManagerField<WindowManager.LayoutParams>("mParams")
        val activityToken = windowIndex?.let { params?.get(it)?.token }
        // Counts windows with no token or sharing the decor or activity token; more than one means
        // a dialog or popup sits on this activity. Returns false if mParams could not be read.
        return params?.map { it.token }?.filter { token ->
            token == null || token == windowToken || token == activityToken
        }?.size ?: 0 > 1
    }

    /**
     * 获取WindowManager 某个字段
     */
    @SuppressLint("PrivateApi")
    fun <T> getWindowManagerField(fieldName: String): ArrayList<T>? {
        return try {
            val windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal")
            val getInstanceMethod = windowManagerGlobalClass.getMethod("getInstance")
            val instance = getInstanceMethod.invoke(null)
            val field = windowManagerGlobalClass.getDeclaredField(fieldName)
            field.isAccessible = true
            // Unchecked cast; reads a hidden platform list, so any reflection failure is logged
            // and yields null.
            field[instance] as ArrayList<T>
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
