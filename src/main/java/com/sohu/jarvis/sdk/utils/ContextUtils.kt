/*
 * Holds the application context behind a weak reference; getContext returns null until init has
 * run with a non-null context, and a null passed to init keeps any earlier reference.
 */
package com.sohu.jarvis.sdk.utils

import android.content.Context

import java.lang.ref.WeakReference

/**
 * 以弱引用保存 Application Context
 */
object ContextUtils {
    private var contextRef: WeakReference<Context>? = null

    fun getContext(): Context? {
        if (contextRef == null || contextRef!!.get() == null) {
            LogUtils.log("ContextUtils  getContext()  -->  (weakReference == null || weakReference.get() == null)")
            return null
        }
        return contextRef!!.get()
    }


    fun init(context: Context?) {
        if (context == null) {
            LogUtils.log("ContextUtils  init()  -->  mContext == null")
        } else {
            // Keeping applicationContext, not the passed context, means an activity is never the
            // one held.
            val applicationContext = context.applicationContext
            contextRef = WeakReference(applicationContext)
        }
    }
}
