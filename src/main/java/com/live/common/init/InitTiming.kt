/*
 * Holds the sync and async init steps for one timing. init runs the sync steps in order on the
 * calling thread and then runs syncCallBack. It then runs the async steps one after another on an
 * RxJava IO thread and delivers asyncCallBack on the main thread.
 */
package com.live.common.init

import android.app.Application
import com.sohu.jarvis.sdk.utils.LogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InitTiming(private val name: String) {

    private val syncOptions = mutableListOf<AbsInitOption>()
    private val asyncOptions = mutableListOf<AbsInitOption>()

    fun addAsyncOption(initOption: AbsInitOption) {
        asyncOptions.add(initOption)
    }

    fun addSyncOption(initOption: AbsInitOption) {
        syncOptions.add(initOption)
    }

    fun getName(): String {
        return name
    }

    fun init(
        context: Application,
        syncCallBack: Runnable? = null,
        asyncCallBack: Runnable? = null
    ) {
        // A throw from a sync step reaches the caller, so the later steps, both callbacks and the
        // async batch are all skipped.
        syncOptions.forEach {
            it.init(context)
            LogUtils.debug("### sync init sdk ${it.getName()}")
        }

        syncCallBack?.run()

        // The single dummy item only exists to move the loop onto Schedulers.io().
        Observable.just("")
            .map {
                asyncOptions.forEach { option ->
                    option.init(context)
                    LogUtils.debug("### async init sdk ${option.getName()}")
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs only if every async step finished; a throw skips the remaining steps and is
                // only logged.
                asyncCallBack?.run()
            }, { error ->
                LogUtils.debug("### async init sdk failed: ${error.message}")
            })
    }
}
