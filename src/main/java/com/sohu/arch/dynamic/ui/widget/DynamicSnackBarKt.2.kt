package com.sohu.arch.dynamic.ui.widget

import androidx.compose.material.Snackbar
import androidx.compose.runtime.Composable

/**
 * Renders a Snackbar with empty content; no model or page data is read.
 */
@Composable
fun renderSnackBar() {
    Snackbar {

    }
}
