/*
 * Sends its request as a POST, picking between the doPost and doPostForm helpers by the request's
 * PostType.
 */
package com.core.network.newer.request

import androidx.lifecycle.LifecycleOwner
import com.core.network.callback.RequestListener
import com.core.network.newer.ext.doPost
import com.core.network.newer.ext.doPostForm
import kotlin.jvm.JvmInline

class PostRequest(path: String, val type: PostType) : BaseRequest(path) {

    override fun <T> execute(
        lifeCycleOwner: LifecycleOwner,
        responseClass: Class<T>,
        listener: RequestListener<T>
    ) {
        // Only defaultType goes to doPost; alternateType, the sole other value, goes to
        // doPostForm.
        if (type == PostType.defaultType) {
            lifeCycleOwner.doPost(
                baseUrl + path,
                headers,
                params,
                responseClass,
                listener
            )
        } else {
            lifeCycleOwner.doPostForm(
                baseUrl + path,
                headers,
                params,
                responseClass,
                listener
            )
        }
    }

    /**
     * A Byte wrapper with a private constructor, so the two companion values are the only ones
     * that exist.
     */
    @JvmInline
    value class PostType private constructor(val value: Byte) {
        companion object {
            val defaultType = PostType(0)
            val alternateType = PostType(1)

        }
    }
}
