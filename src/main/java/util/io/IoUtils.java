package util.io;

import kotlin.ExceptionsKt;

/**
 * Contains utility functions for IO tasks.
 */
public abstract class IoUtils {

    /*
     * Closes the resource; a failure while closing is added as suppressed to the given cause.
     */
    public static final void closeFinally(AutoCloseable closeable, Throwable cause) {
        try {
            if (closeable == null) return;
            // With no primary cause, a failure from close propagates on its own.
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeException) {
                // The close failure is attached to the cause and swallowed, so the original error
                // stays the one reported.
                ExceptionsKt.addSuppressed(cause, closeException);
            }
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so checked exceptions are thrown unwrapped without being declared.
        throw (T) thrown;
    }
}
