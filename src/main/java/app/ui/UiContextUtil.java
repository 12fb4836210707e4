/*
 * Finds the UI context behind a Context by unwrapping ContextWrapper layers until it meets an
 * Activity or an InputMethodService.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.inputmethodservice.InputMethodService;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class UiContextUtil {
    public static final UiContextUtil INSTANCE = new UiContextUtil();

    @NotNull
    public final Context getUiContext(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context iterator = context;
        while (iterator instanceof ContextWrapper) {
            if (iterator instanceof Activity) {
                return iterator;
            }
            if (iterator instanceof InputMethodService) {
                return iterator;
            }
            // A wrapper with no base cannot be unwrapped further, so it is returned as it is, even
            // though it is neither UI type.
            if (((ContextWrapper) iterator).getBaseContext() == null) {
                return iterator;
            }
            iterator = ((ContextWrapper) iterator).getBaseContext();
            Intrinsics.checkNotNullExpressionValue(iterator, "iterator.baseContext");
        }
        // Reached when unwrapping arrives at a context that is not a ContextWrapper without
        // passing an Activity or InputMethodService on the way.
        throw new IllegalArgumentException("Context " + context + " is not a UiContext");
    }
}
