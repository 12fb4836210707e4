/*
 * Thin null-tolerant wrappers over java.util.Objects, plus a null check that throws
 * NullPointerException with the given message and otherwise returns its argument.
 */
package pool;

import java.util.Objects;

public abstract class ObjectsUtils {
    public static boolean equal(Object obj0, Object obj1) {
        return Objects.equals(obj0, obj1);
    }

    public static int hashOf(Object... args) {
        return Objects.hash(args);
    }

    public static Object requireNonNull(Object obj, String message) {
        if (obj == null)
            throw new NullPointerException(message);
        return obj;
    }
}
