/*
 * Builds one shared Material Shapes instance when the class loads. Small and medium components get
 * 4 dp rounded corners and large components get square corners.
 */
package com.live.common.basemodule.activity.ui.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.Shapes;
import androidx.compose.ui.unit.Dp;

import org.jetbrains.annotations.NotNull;

public final class ShapeKt {
   @NotNull
   private static final Shapes shapes;

   static {
      // Shapes takes small, medium and large in that order, so the third value of 0 dp applies to
      // large components.
      shapes = new Shapes(RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl((float)4)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl((float)4)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl((float)0)));
   }

   @NotNull
   public static final Shapes getShapes() {
      return shapes;
   }
}
