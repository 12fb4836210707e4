/*
 * Material shape set for DynamicTheme: small and medium corners round by 4 dp, and large shapes
 * stay square.
 */
package com.sohu.arch.dynamic.ui.view.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp)
)
