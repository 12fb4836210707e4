/*
 * Holds four theme colors as Compose packed color longs. They are built once in the static block
 * and read through getters.
 */
package com.live.common.basemodule.activity.ui.theme;

public final class ColorKt {
   private static final long primaryColor;
   private static final long primaryVariantColor;
   private static final long secondaryColor;
   private static final long backgroundColor;

   static {
      // Each literal is a 32-bit ARGB value handed to Compose's Color(Long) factory, which returns
      // the packed long that Compose color APIs accept.
      primaryColor = androidx.compose.ui.graphics.ColorKt.Color(4290479868L);
      primaryVariantColor = androidx.compose.ui.graphics.ColorKt.Color(4284612846L);
      secondaryColor = androidx.compose.ui.graphics.ColorKt.Color(4281794739L);
      backgroundColor = androidx.compose.ui.graphics.ColorKt.Color(4278442693L);
   }

   public static final long getPrimaryColor() {
      return primaryColor;
   }

   public static final long getPrimaryVariantColor() {
      return primaryVariantColor;
   }

   public static final long getSecondaryColor() {
      return secondaryColor;
   }

   public static final long getBackgroundColor() {
      return backgroundColor;
   }
}
