/*
 * Supplies a factory that creates a plain WebView from a Context.
 */
package com.sohu.arch.dynamic.ui.widget

import android.content.Context
import android.webkit.WebView

internal val DynamicWebViewFactory: (Context) -> WebView = { context ->
    WebView(context)
}
