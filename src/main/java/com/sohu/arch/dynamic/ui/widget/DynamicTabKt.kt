/*
 * Holds two empty composable lambdas, one taking tab positions and one taking no arguments.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable

internal object DynamicTabKt {
  @JvmField
  val tabLambda1: @Composable (List<TabPosition>) -> Unit = @Composable {
  }

  @JvmField
  val tabLambda2: @Composable () -> Unit = @Composable {
  }
}
