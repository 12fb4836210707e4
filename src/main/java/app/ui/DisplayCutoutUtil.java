/*
 * Reads the four safe insets of a display cutout, which are the distances from each screen edge
 * that content should keep clear of. Each getter fails at once on a null cutout and otherwise
 * returns the platform value in pixels, unchanged. DisplayCutout exists only from API level 28, so
 * callers need that level.
 */
package app.ui;

import android.view.DisplayCutout;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayCutoutUtil {
    public static final DisplayCutoutUtil INSTANCE = new DisplayCutoutUtil();

    public final int getSafeBottomInset(@NotNull DisplayCutout displayCutout) {
        Intrinsics.checkNotNullParameter(displayCutout, "displayCutout");
        return displayCutout.getSafeInsetBottom();
    }

    public final int getSafeLeftInset(@NotNull DisplayCutout displayCutout) {
        Intrinsics.checkNotNullParameter(displayCutout, "displayCutout");
        return displayCutout.getSafeInsetLeft();
    }

    public final int getSafeRightInset(@NotNull DisplayCutout displayCutout) {
        Intrinsics.checkNotNullParameter(displayCutout, "displayCutout");
        return displayCutout.getSafeInsetRight();
    }

    public final int getSafeTopInset(@NotNull DisplayCutout displayCutout) {
        Intrinsics.checkNotNullParameter(displayCutout, "displayCutout");
        return displayCutout.getSafeInsetTop();
    }
}
