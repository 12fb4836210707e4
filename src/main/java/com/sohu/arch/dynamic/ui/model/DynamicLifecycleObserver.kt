/*
 * Forwards lifecycle events of the observed owner to optional callbacks that callers assign after
 * construction. Each handler except create first logs the event through Logger.logError, then
 * invokes its callback if one is set. Resume is gated by the wasStopped flag that the stop handler
 * sets, so onResumeCallback runs only when the owner comes back after a stop, never on the first
 * resume after creation.
 */
package com.sohu.arch.dynamic.ui.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.sohu.arch.dynamic.ui.utils.Logger

class DynamicLifecycleObserver : LifecycleObserver {

    companion object {
        const val TAG = "DynamicLifecycleObserver"
    }

    var onCreateCallback:( () -> Unit) ?= null
    var onResumeCallback:( () -> Unit) ?= null
    /**
     * Set only by the stop handler and never cleared in this class, so once it is true every later
     * resume fires onResumeCallback.
     */
    private var wasStopped = false
    var onStopCallback:( () -> Unit) ?= null
    var onPauseCallback:( () -> Unit) ?= null
    var onDestroyCallback:( () -> Unit) ?= null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onLifecycleCreate() {
        onCreateCallback?.invoke()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        Logger.logError(TAG, "The lifecycle of activity has changed to : DESTROY.")
        onDestroyCallback?.invoke()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecyclePause() {
        Logger.logError(TAG, "The lifecycle of activity has changed to : PAUSE.")
        onPauseCallback?.invoke()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifecycleResume() {
        Logger.logError(TAG, "The lifecycle of activity has changed to : RESUME.")
        if (wasStopped) {
            Logger.logError(TAG, "The activity can be seen again.")
            onResumeCallback?.invoke()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        Logger.logError(TAG, "The lifecycle of activity has changed to : STOP.")
        // Records the stop and invokes onStopCallback.
        wasStopped = true
        onStopCallback?.invoke()
    }

}
