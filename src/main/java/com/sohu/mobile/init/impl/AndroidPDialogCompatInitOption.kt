/*
 * Startup step that uses reflection on two framework classes. It makes the String constructor of
 * PackageParser$Package accessible. It then sets the boolean field mHiddenApiWarningShown to true
 * on the current ActivityThread. Each step has its own try block, so an exception in the first
 * does not stop the second. Any exception is only printed and never reaches the caller.
 */
package com.sohu.mobile.init.impl

import android.app.Application

import com.live.common.init.AbsInitOption

import java.lang.reflect.Constructor

/**
 * 适配 Android P 的 Dialog
 */
class AndroidPDialogCompatInitOption : AbsInitOption() {
    override fun init(context: Application) {
        try {
            val clazz = Class.forName("android.content.pm.PackageParser\$Package")
            val declaredConstructor: Constructor<*> =
                clazz.getDeclaredConstructor(String::class.java)
            declaredConstructor.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val aClass = Class.forName("android.app.ActivityThread")
            // currentActivityThread is static, so it is invoked with a null receiver. The instance
            // it returns is then the target of the field write.
            val field1 = aClass.getDeclaredMethod("currentActivityThread")
            field1.isAccessible = true
            val activityThread = field1.invoke(null)
            val field = aClass.getDeclaredField("mHiddenApiWarningShown")
            field.isAccessible = true
            field.setBoolean(activityThread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getName(): String {
        return "AndroidPDialogCompat"
    }
}
