/*
 * Keeps a registry that maps names to Android View controllers, and renders a custom widget model
 * by embedding the matching View through AndroidView. registerCustomWidget has to run for a name
 * before a model with that name is rendered. A model whose name was never registered renders
 * nothing.
 */
package com.sohu.arch.dynamic.ui.widget

import android.content.Context
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.widgets.CustomWidgetModel

import kotlin.ExperimentalUnsignedTypes

/**
 * File-level registry keyed by widget name, shared by registration and rendering.
 */
private val controllers: MutableMap<String, AndroidViewController> = mutableMapOf()

/**
 * 渲染已注册的自定义View，未注册时不渲染
 *
 */
@Composable
@ExperimentalPagerApi
@ExperimentalUnsignedTypes
fun renderCustomWidget(customWidgetModel: CustomWidgetModel, info: PageInfo? = null, scope: AnyScope? = null) {
    val controller = controllers[customWidgetModel.name]
    if (null != controller) {
        val modifier = customWidgetModel.dynamicModifier(info, scope)
        // The factory creates the View, and update reapplies the current model to that View after
        // creation and on recomposition.
        AndroidView(
            factory = { controller.factory(it) },
            modifier = modifier,
            update = { controller.update(it, customWidgetModel) }
        )
    }
}

fun registerCustomWidget(
    name: String,
    factory: (Context) -> View,
    update: (View, CustomWidgetModel) -> Unit
) {
    // Registering an existing name replaces its earlier controller.
    controllers[name] = AndroidViewController(name, factory, update)
}
