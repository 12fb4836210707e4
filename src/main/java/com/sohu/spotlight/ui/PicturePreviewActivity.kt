/*
 * Full-screen black activity that shows a swipeable preview of images passed in as an array of
 * URLs. Callers launch it through the companion start method, which stores the array under the
 * "urls" extra. onCreate reads that extra back, hides the status and navigation bars, and hands a
 * non-empty array to the pager composable.
 */
@file:OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class)

package com.sohu.spotlight.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

class PicturePreviewActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, urls: Array<String>) {
            context.startActivity(Intent(context, PicturePreviewActivity::class.java).apply {
                putExtra("urls", urls)
            })
        }
    }

    private var urls: Array<String>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra leaves urls null. Both that case and an empty array show only the black
        // background.
        urls = intent?.extras?.getStringArray("urls");
        setContent {
            val systemUiController = rememberSystemUiController()
            systemUiController.isStatusBarVisible = false
            systemUiController.isNavigationBarVisible = false

            Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
                urls?.also { urls ->
                    if (urls.isNotEmpty()) previewPicture(urls)
                }
            }
        }
    }

}
