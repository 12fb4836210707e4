/*
 * Fills the caller's Point with the display's real size in pixels; the result comes back through
 * that Point rather than as a return value.
 */
package app.ui;

import android.graphics.Point;
import android.view.Display;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayUtil {
    public static final DisplayUtil INSTANCE = new DisplayUtil();

    public final void getRealSize(@NotNull Display display, @NotNull Point point) {
        Intrinsics.checkNotNullParameter(display, "display");
        Intrinsics.checkNotNullParameter(point, "point");
        display.getRealSize(point);
    }
}
