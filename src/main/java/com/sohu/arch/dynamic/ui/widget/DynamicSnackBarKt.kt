package com.sohu.arch.dynamic.ui.widget

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object DynamicSnackBarKt {
    @JvmField
    val snackBarLambda: @Composable () -> Unit = @Composable {
        // Fixed message shown whenever this snackbar lambda is used.
        Text(text = "错误！！")
    }
}
