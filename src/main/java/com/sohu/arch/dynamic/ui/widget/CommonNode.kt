/*
 * Composable that just invokes the given composable lambda in place.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.runtime.Composable

/**
 * 最简单的执行节点
 */
@Composable
fun CommonNode(run: @Composable () -> Unit) {
    run()
}
