/*
 * Defines a chain of interceptors: each one receives a Chain that holds the Request and may pass
 * it on with proceed. Because intercept returns nothing, results have to leave some other way than
 * a return value.
 */
package com.sohu.arch.dynamic.ui.model.repository

import com.sohu.arch.dynamic.ui.model.Request
import com.sohu.arch.dynamic.ui.model.ResponseResult
import com.sohu.arch.dynamic.ui.model.widgets.WidgetModel

interface Interceptor {

    suspend fun intercept(chain: Chain)

    companion object {
        /**
         * Creates an [Interceptor] that runs [block] on the chain it receives.
         */
        inline operator fun invoke(crossinline block: Chain.() -> ResponseResult<List<WidgetModel>>): Interceptor =
            object : Interceptor {
                override suspend fun intercept(chain: Chain) {
                    // The ResponseResult that block returns is dropped here, so the wrapper only
                    // runs block for its side effects on the chain.
                    chain.block()
                }
            }
    }

    interface Chain {
        suspend fun proceed(request: Request)
        fun request(): Request
    }
}
