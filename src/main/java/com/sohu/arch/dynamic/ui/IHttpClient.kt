/*
 * Abstracts an HTTP request that returns raw bytes; only Get and Post can extend Method.
 */
package com.sohu.arch.dynamic.ui

interface IHttpClient {

    fun request(method: Method, url: String?, params: String?): ByteArray?

    abstract class Method private constructor() {
        object Get : Method()

        object Post : Method()
    }

}
