package com.sohu.action_core

import android.content.Intent
import com.sohu.action_core.template.IExtra

/**
 * Finds the Target_Extra class written beside a route target and lets it fill the target's fields.
 */
class ExtraManager private constructor() {
    /**
     * A null value records that no _Extra class exists, so the class lookup is not repeated for
     * that type.
     */
    private val extras = HashMap<Class<*>, IExtra?>()

    /**
     * Synchronized because the cache is a plain HashMap shared by all callers.
     */
    @Synchronized
    fun loadExtras(target: Any, intent: Intent) {
        val type = target.javaClass
        if (!extras.containsKey(type)) {
            extras[type] = try {
                // Needs a public no-arg constructor; reflection errors other than
                // ClassNotFoundException reach the caller.
                Class.forName(type.name + "_Extra").getConstructor().newInstance() as IExtra
            } catch (e: ClassNotFoundException) {
                null
            }
        }
        extras[type]?.loadExtra(target, intent)
    }

    companion object {
        private val instance = ExtraManager()

        @JvmStatic
        fun getInstance(): ExtraManager = instance
    }
}
