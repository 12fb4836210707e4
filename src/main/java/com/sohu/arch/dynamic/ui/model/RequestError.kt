/*
 * Failure kinds of a request, each fixed to one errorCode; UnHandledException alone is built per
 * throwable, and the rest are singletons.
 */
package com.sohu.arch.dynamic.ui.model

sealed class RequestError(open val errorCode: Int) {

    object NetworkUnavailable : RequestError(6004)

    object ServerError : RequestError(6003)

    object NoDataError : RequestError(6001)

    object ResponseJson : RequestError(6005)

    object FlatBuffersError : RequestError(6002)

    class UnHandledException(throwable: Throwable) : RequestError(6100)
}
