package com.sohu.action_core

import com.sohu.action_annotation.ActionMeta
import com.sohu.action_core.template.IActionGroup
import com.sohu.action_core.template.IInterceptor
import java.util.TreeMap

/**
 * What the route tables load: group index, routes by path, interceptors by priority.
 */
internal object Warehouse {
    val groupsIndex: MutableMap<String, MutableList<Class<out IActionGroup>>> = HashMap()
    val actions: MutableMap<String, ActionMeta> = HashMap()
    /**
     * TreeMap keeps priorities sorted, so values() yields interceptor classes lowest priority
     * first; a repeated priority keeps only the last class.
     */
    val interceptorsIndex: MutableMap<Int, Class<out IInterceptor>> = TreeMap()
    /**
     * Filled by InterceptorImpl.init in the index's priority order.
     */
    val interceptors: MutableList<IInterceptor> = ArrayList()
}
