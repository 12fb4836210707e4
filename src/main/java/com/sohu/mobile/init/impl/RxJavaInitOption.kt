/*
 * Installs a global RxJava error handler that only prints the stack trace of each error passed to
 * it; the safe call skips a null throwable.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import com.live.common.init.AbsInitOption
import io.reactivex.plugins.RxJavaPlugins

/**
 * RxJava 对全局异常捕获配置
 */
class RxJavaInitOption : AbsInitOption() {

    override fun getName(): String = "RxJavaInit"

    override fun init(context: Application) {
        RxJavaPlugins.setErrorHandler {
            it?.printStackTrace()
        }
    }

}
