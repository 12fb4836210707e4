/*
 * Runs interceptors in list order. Each proceed builds the next chain with index + 1, then runs
 * the interceptor at the current index. Control stops once index reaches the list size.
 */
package com.sohu.arch.dynamic.ui.model.repository

import com.sohu.arch.dynamic.ui.model.Request

class RealChain(
    private val currentRequest: Request,
    private val interceptors: ArrayList<Interceptor>,
    private val index: Int,
) : Interceptor.Chain {

    override suspend fun proceed(request: Request) {
        if (index >= interceptors.size) {
            return
        }
        val chain = RealChain(
            currentRequest = request,
            interceptors = interceptors,
            index = index + 1
        )
        val interceptor = interceptors[index]
        interceptor.intercept(chain)
    }

    /**
     * The list is shared by every chain built from it, so an added interceptor is also visible to
     * chains that already exist.
     */
    fun addInterceptor(interceptor: Interceptor): RealChain {
        interceptors.add(interceptor)
        return this
    }

    override fun request(): Request = currentRequest

}
