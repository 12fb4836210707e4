/*
 * Closes a resource after a block of work, keeping the block's own error as the one that is
 * reported.
 */
package io.streams;

import kotlin.ExceptionsKt;

import java.io.Closeable;

public abstract class CloseableUtils {
    public static final void closeFinally(Closeable closeable, Throwable exception) {
        try {
            if (closeable != null) {
                if (exception == null) {
                    closeable.close();
                    return;
                }
                // With a pending exception, a failure in close is attached to it as suppressed and
                // swallowed; without one, close errors propagate, rethrown unchecked below even
                // when checked.
                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    ExceptionsKt.addSuppressed(exception, closeException);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
