package com.sohu.arch.dynamic.ui.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object DynamicLazyColumnKt {
  @JvmField
  val itemLambda1: @Composable LazyItemScope.() -> Unit = @Composable {
  }

  @JvmField
  val itemLambda2: @Composable LazyItemScope.() -> Unit = @Composable {
  }
}
