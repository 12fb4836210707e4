/*
 * Fragment that shows the short-content feed screen in Compose, with its state held by a
 * Hilt-provided SpotlightViewModel. The first feed fetch starts in onCreate, before any view
 * exists, and commonLazyLoad asks the view model to change theme. The view is a ComposeView whose
 * SpotlightTheme follows the view model's nightMode flow, so each emission recomposes the screen
 * in light or dark mode.
 */
@file:OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class, androidx.compose.animation.ExperimentalAnimationApi::class)

package com.sohu.spotlight.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.sohu.spotlight.ui.theme.SpotlightTheme
import com.sohu.spotlight.viewmodel.SpotlightViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

@AndroidEntryPoint
class SpotlightFragment : Hilt_SpotlightFragment() {
    private val viewModel by viewModels<SpotlightViewModel>()

    override fun commonLazyLoad() {
        super.commonLazyLoad()
        viewModel.changeTheme()
    }

    /**
     * Starts another feed fetch and returns its Job, so a caller can wait for it or cancel it.
     */
    fun loadContent(): Job = viewModel.fetchFeed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SPM_B = "short-content"
        viewModel.fetchFeed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(mContext).apply {
            setContent {
                SpotlightTheme(darkTheme = viewModel.nightMode.collectAsState().value) {
                    SpotlightScreen()
                }
            }
        }
    }

    override fun getPageName() = "短内容"
}
