/*
 * Reports whether the given activity is shown in multi-window mode, after rejecting a null
 * activity.
 */
package app.ui;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class MultiWindowUtil {
    public static final MultiWindowUtil INSTANCE = new MultiWindowUtil();

    public final boolean isInMultiWindow(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return activity.isInMultiWindowMode();
    }
}
