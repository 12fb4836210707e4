/*
 * Holds one page in a tree of nested pages and derives its Compose-observable selection from its
 * own flag, its ancestors' flags and the shared screen lifecycle. setSelected writes the flag and
 * clears true flags on sub-pages, and bindWidget sets the name used in logs and toString.
 */
package com.sohu.arch.dynamic.ui.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import com.sohu.arch.dynamic.ui.model.widgets.WidgetModel
import com.sohu.arch.dynamic.ui.utils.Logger
import java.util.UUID

@Stable
class PageInfo(
    val lifecycle: State<ScreenLifecycle?>,
    val parent: PageInfo?,
) {

    val uuid: String = UUID.randomUUID().toString()
    var widget: WidgetModel? = null
    private var name: String? = null
    /**
     * A null here or on any ancestor makes resolvedState null before the lifecycle is applied.
     */
    private val selected: MutableState<Boolean?> = mutableStateOf<Boolean?>(null)

    // Combines this page's selection with its ancestors' and the screen lifecycle
    val resolvedState = derivedStateOf {
        var current: PageInfo? = this
        var state = selected.value
        val pageName = StringBuilder()
        while (current != null) {
            val value = current.selected.value
            pageName.insert(0, "[${current.name}-$value]-")
            // The first pass compares the page with itself, so only ancestors can change the
            // result: a false ancestor turns true into false, and a null anywhere makes the result
            // null for good. Example: self true with parent false gives false; self false with
            // parent null gives null.
            state = when (value) {
                null -> null
                else -> if (value == false && state == true) false else state
            }
            current = current.parent
        }
        if (pageName.isNotEmpty()) {
            pageName.deleteCharAt(pageName.length - 1)
        }
        // Pause demotes true to false, and Invalidate clears any non-null result to null.
        if (state == true && lifecycle.value == ScreenLifecycle.Pause) {
            state = false
        } else if (state != null && lifecycle.value == ScreenLifecycle.Invalidate) {
            state = null
        }
        pageName.insert(0, "ScreenLifecycle:${lifecycle.value?.javaClass?.simpleName} ")
        Logger.logInfo("SohuDynamicUI", "###### $pageName state:$state")
        state
    }
    var timestamp: Long = 0L
    val completionRates = mutableMapOf<String, CompletionRateModel>()

    private val subPages = mutableListOf<PageInfo>()

    fun addSubPages(pages: List<PageInfo>) {
        subPages.addAll(pages)
    }

    fun bindWidget(widget: WidgetModel?) {
        this.widget = widget
        this.widget?.let {
            // The suffix is the last four characters of the random UUID; a null widget leaves the
            // name unchanged.
            name = "${it.javaClass.simpleName}-${uuid.substring(uuid.length - 4)}"
        }
        Logger.logInfo("SohuDynamicUI", "bind widget:$this")
    }

    fun hasWidget(): Boolean = widget != null

    fun setSelected(select: Boolean?) {
        // Sub-pages that are false or null are left as they are.
        if (select == true) {
            subPages.forEach {
                if (it.selected.value == true) {
                    it.selected.value = false
                }
            }
        }
        selected.value = select
    }

    override fun toString(): String {
        val pageName = StringBuilder()
        var current: PageInfo? = this
        while (current != null) {
            pageName.insert(0, "[${current.name}]-")
            current = current.parent
        }
        pageName.deleteCharAt(pageName.length - 1)
        return pageName.toString()
    }
}
