/*
 * Lets an interceptor pass a postcard to the next step or stop it with a message.
 */
package com.sohu.action_core.callback

import com.sohu.action_core.Postcard

interface InterceptorCallback {
    fun onNext(postcard: Postcard)

    fun onInterrupt(interruptMsg: String)
}
