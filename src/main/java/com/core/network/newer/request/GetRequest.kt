/*
 * Sends its request as a GET through the owner's doGet helper, with the address made by joining
 * baseUrl and path as they are, e.g. "api/" + "user" gives "api/user".
 */
package com.core.network.newer.request

import androidx.lifecycle.LifecycleOwner
import com.core.network.callback.RequestListener
import com.core.network.newer.ext.doGet

class GetRequest(path: String) : BaseRequest(path) {
    override fun <T> execute(
        lifeCycleOwner: LifecycleOwner,
        responseClass: Class<T>,
        listener: RequestListener<T>
    ) {
        lifeCycleOwner.doGet(
            baseUrl + path,
            headers,
            params,
            responseClass,
            listener
        )
    }
}
