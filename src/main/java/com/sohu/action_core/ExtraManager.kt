package com.sohu.action_core

import android.content.Intent
import com.sohu.action_core.template.IExtra

/**
 * Finds the Target_Extra class written beside a route target and lets it fill the target's fields.
 */
class ExtraManager private constructor() {
    private val extras = HashMap<Class<*>, IExtra?>()

    @Synchronized
    fun loadExtras(target: Any, intent: Intent) {
        val extra = extras.getOrPut(target.javaClass) {
            try {
                Class.forName(target.javaClass.name + "_Extra").getConstructor().newInstance() as IExtra
            } catch (e: ClassNotFoundException) {
                null
            }
        }
        extra?.loadExtra(target, intent)
    }

    companion object {
        private val instance = ExtraManager()

        @JvmStatic
        fun getInstance(): ExtraManager = instance
    }
}
