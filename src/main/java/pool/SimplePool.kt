/*
 * Keeps up to a fixed number of released objects in an array-backed stack so they can be handed
 * out again. release pushes on top and acquire pops the most recent one.
 */
package pool

import androidx.core.util.Pools.Pool

open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {
    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
    }

    private val elements: Array<Any?> = arrayOfNulls(maxPoolSize)
    private var size: Int = 0

    override fun acquire(): T? {
        return if (size > 0) {
            val idx = size - 1
            @Suppress("UNCHECKED_CAST")
            val instance = elements[idx] as T
            // Clearing the slot drops the pool's reference, so a handed-out object is held only by
            // its caller.
            elements[idx] = null
            size--
            instance
        } else {
            null
        }
    }

    override fun release(instance: T): Boolean {
        // A linear identity scan over the filled slots makes a double release throw instead of
        // storing the object twice.
        if (isInPool(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        if (size < elements.size) {
            elements[size] = instance
            size++
            return true
        }
        return false
    }

    fun isInPool(instance: T): Boolean {
        for (i in 0 until size) {
            if (elements[i] === instance) {
                return true
            }
        }
        return false
    }
}
