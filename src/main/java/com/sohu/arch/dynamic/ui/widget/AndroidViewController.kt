/*
 * Pairs a name with two callbacks: factory builds a View from a Context, and update applies a
 * CustomWidgetModel to an existing View.
 */
package com.sohu.arch.dynamic.ui.widget

import android.content.Context
import android.view.View
import com.sohu.arch.dynamic.ui.model.widgets.CustomWidgetModel

internal data class AndroidViewController(
    @get:JvmName("getName") var name: String,
    @get:JvmName("getFactory") var factory: (context: Context) -> View,
    @get:JvmName("getUpdate") var update: (view: View, widget: CustomWidgetModel) -> Unit,
)
