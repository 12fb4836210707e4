package com.sohu.arch.dynamic.ui.widget

import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object DynamicSnackBarKt {
    @JvmField
    val snackBarLambda: @Composable () -> Unit = @Composable {
        // Fixed message shown whenever this snackbar lambda is used.
        Text(text = "错误！！")
    }
}

/**
 * Renders a Snackbar with the fixed error message; no model or page data is read.
 */
@Composable
fun renderSnackBar() {
    Snackbar(content = DynamicSnackBarKt.snackBarLambda)
}
