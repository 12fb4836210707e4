/*
 * Builds the theme's Material Typography once when the class loads. Only the body1 style is
 * overridden, with the default font family, normal weight and 16 sp, and every other style keeps
 * Material's default.
 */
package com.live.common.basemodule.activity.ui.theme;

import androidx.compose.material.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

import org.jetbrains.annotations.NotNull;

public final class TypeKt {
   @NotNull
   private static final Typography typography;

   static {
      SystemFontFamily family = FontFamily.Companion.getDefault();
      FontWeight normalWeight = FontWeight.Companion.getNormal();
      long fontSize = TextUnitKt.getSp(16);
      // Only font size, weight and family are set here. Color, line height, spacing and the other
      // TextStyle properties stay at their defaults.
      TextStyle bodyStyle = new TextStyle(0L, fontSize, normalWeight, null, null, family, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, null, null, null, null, 4194265, null);
      typography = new Typography(null, null, null, null, null, null, null, null, null, bodyStyle, null, null, null, null, 15871, null);
   }

   @NotNull
   public static final Typography getTypography() {
      return typography;
   }
}
