/*
 * Fetches a server response for a ComposeView in the background and then sets the view's Compose
 * content. Nothing happens without a URL or an attached lifecycle owner; the request runs on the
 * IO dispatcher and the content is set on the main dispatcher.
 */
package com.sohu.arch.dynamic.ui.view

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.IHttpClient
import com.sohu.arch.dynamic.ui.entity.ResponseEntity
import com.sohu.arch.dynamic.ui.init.DynamicUiSdk
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 在Android View中使用
 */
@ExperimentalPagerApi
fun ComposeView.setDynamicView(method: IHttpClient.Method, url: String?, body: String?) {
    if (url == null) {
        return
    }
    // The view must sit in a tree that has a lifecycle owner. The coroutine is tied to that
    // owner's lifecycleScope, so it is cancelled when the owner is destroyed.
    val owner = findViewTreeLifecycleOwner() ?: return
    val scope = owner.lifecycleScope
    scope.launch(Dispatchers.IO) {
        // A missing client or a null response ends the coroutine without touching the view.
        val buffer = DynamicUiSdk.httpClient?.request(method, url, body)
            ?: return@launch
        val data = ByteBuffer.wrap(buffer)
        ResponseEntity.getRootAsResponseEntity(data)
        // setContent works on the view, so it runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            setContent {

            }
        }
    }
}
