/*
 * Composable pager that gives each URL its own full-size page holding a zoomable PhotoView, into
 * which Coil loads the image asynchronously.
 */
@file:JvmName("PicturePreviewActivityKt")

package com.sohu.spotlight.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import coil.Coil
import coil.request.ImageRequest
import com.github.chrisbanes.photoview.PhotoView
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

@ExperimentalPagerApi
@Composable
internal fun previewPicture(urls: Array<String>) {
    val pagerState = rememberPagerState()

    HorizontalPager(count = urls.size, state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
        AndroidView(factory = {
            val url = urls[page]
            PhotoView(it).apply {
                // The request is enqueued only inside the factory, so the image loads once, when a
                // page's view is first created. Because the update block is empty, a recomposition
                // with a different URL for an existing page does not reload that view.
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context).data(url).target(this).build()
                )
            }
        }, modifier = Modifier.fillMaxSize(), update = {

            })

    }
}
