/*
 * Attaches one throwable to another as suppressed through Throwable.addSuppressed. The method is
 * found by reflection once in a nested holder, and the step is skipped when the runtime lacks it.
 * Any failure, including an exception thrown by the target method, is rethrown as-is through
 * sneakyThrow rather than wrapped. The class also supplies a new FallbackThreadLocalRandom on each
 * call as a default Random.
 */
package util.lang;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

import java.lang.reflect.Method;

public abstract class ExceptionSuppressor {

    /** Looks up the suppression methods of {@link Throwable} by reflection, or null where absent. */
    public static final class SuppressionReflection {
        public static final Method addSuppressedMethod;
        public static final SuppressionReflection INSTANCE = new SuppressionReflection();
        public static final Method getSuppressedMethod;

        static {
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNull(methods);
            Method method = null;
            int length = methods.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    method = null;
                    break;
                }
                Method candidate = methods[i];
                if (Intrinsics.areEqual(candidate.getName(), "addSuppressed")) {
                    Class[] parameterTypes = candidate.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                    // singleOrNull yields the sole parameter type, or null for zero or several, so
                    // only a one-argument overload taking Throwable matches.
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        method = candidate;
                        break;
                    }
                }
                i++;
            }
            addSuppressedMethod = method;
            Method suppressedGetter = null;
            // getSuppressed is matched by name alone, taking the first such method.
            for (Method candidate : methods) {
                if (Intrinsics.areEqual(candidate.getName(), "getSuppressed")) {
                    suppressedGetter = candidate;
                    break;
                }
            }
            getSuppressedMethod = suppressedGetter;
        }
    }

    public void addSuppressedSafely(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            // Reading this field runs the holder's static scan on first use.
            Method method = SuppressionReflection.addSuppressedMethod;
            if (method != null) {
                // Method.invoke wraps anything addSuppressed throws, such as
                // IllegalArgumentException when cause and exception are the same object, in an
                // InvocationTargetException.
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Random createDefaultDelegate() {
        return new FallbackThreadLocalRandom();
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type variable is not checked at runtime, so a checked exception
        // escapes without a throws clause. The RuntimeException return type lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
