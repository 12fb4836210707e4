/*
 * Unchecked exception holding a message plus a second error text, which is wrapped as its cause.
 */
package com.sohu.mobile.init.impl;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class CustomFlutterException extends RuntimeException {

    // Compose stability marker for this class
    public static final int stabilityParameters = 0;

    public CustomFlutterException(@Nullable String message, @Nullable String causeErrorMsg) {
        // Even a null causeErrorMsg still builds a cause, so getCause() is never null here.
        super(message, new RuntimeException(causeErrorMsg));
    }

}
