/*
 * Keeps the sync and async init steps for two timings, app creation and first page, and runs one
 * timing's steps when init is called with its name. Lookups use the timing name as a map key. An
 * unknown name makes both registerOption and init do nothing, and the callbacks are not run.
 */
package com.live.common.init

import android.app.Application
import android.os.Looper

object InitManager {

    const val TIMING_APP_CREATE = "APP_CREATE"
    const val TIMING_FIRST_PAGE = "FIRST_PAGE"

    /** The manager itself, as Java callers reach it: InitManager.instance.init(...). */
    @JvmField
    val instance: InitManager = this

    /**
     * 在主线程调度不同初始化时机的初始化项
     */
    private val timings = mapOf(
            Pair(TIMING_APP_CREATE, InitTiming(TIMING_APP_CREATE)),
            Pair(TIMING_FIRST_PAGE, InitTiming(TIMING_FIRST_PAGE))
    )

    private fun assertMainThread() {
        Thread.currentThread() == Looper.getMainLooper().thread
    }

    fun init(
        initTiming: String,
        context: Application,
        syncCallBack: Runnable? = null,
        asyncCallBack: Runnable? = null
    ) {
        assertMainThread()
        timings[initTiming]?.init(context, syncCallBack, asyncCallBack)
    }

    /**
     * Within one timing and mode, steps run in the order they are registered; a step added after
     * that timing's init has run only runs if init is called again.
     */
    fun registerOption(initTiming: String, async: Boolean, option: AbsInitOption) {
        if (async) {
            timings[initTiming]?.addAsyncOption(option)
        } else {
            timings[initTiming]?.addSyncOption(option)
        }
    }


}
