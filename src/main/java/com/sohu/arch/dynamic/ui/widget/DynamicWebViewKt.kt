package com.sohu.arch.dynamic.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView

import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.widgets.WebViewModel

@Composable
fun renderDynamicWebView(webViewModel: WebViewModel, pageInfo: PageInfo?, scope: AnyScope?) {
    // The factory runs once per composition slot; update reruns on recomposition, so a URL
    // is loaded only when it differs from the one last loaded.
    val lastLoadedUrl = remember { arrayOfNulls<String>(1) }
    AndroidView(
        factory = DynamicWebViewFactory,
        modifier = webViewModel.dynamicModifier(pageInfo, scope),
        update = {webView ->
            webViewModel.url?.let { webUrl ->
                if (lastLoadedUrl[0] != webUrl) {
                    lastLoadedUrl[0] = webUrl
                    webView.loadUrl(webUrl)
                }
            }
            webView.settings.javaScriptEnabled = true
        }
    )
}
