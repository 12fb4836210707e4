package util.lang;

import collections.ArrayExtensions;
import random.DefaultRandomGenerator;
import random.RandomGenerator;
import runtime.Checks;

import java.lang.reflect.Method;

public abstract class ExceptionSuppressor {

    /** Looks up the suppression methods of {@link Throwable} by reflection, or null where absent. */
    public static final class SuppressionReflection {
        public static final Method addSuppressedMethod;
        public static final SuppressionReflection INSTANCE = new SuppressionReflection();
        public static final Method getSuppressedMethod;

        static {
            Method[] methods = Throwable.class.getMethods();
            Checks.checkNotNull(methods);
            Method method = null;
            int length = methods.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    method = null;
                    break;
                }
                Method candidate = methods[i];
                if (Checks.areEqual(candidate.getName(), "addSuppressed")) {
                    Class[] parameterTypes = candidate.getParameterTypes();
                    Checks.checkExpressionNotNull(parameterTypes, "getParameterTypes(...)");
                    if (Checks.areEqual(ArrayExtensions.singleOrNull(parameterTypes), Throwable.class)) {
                        method = candidate;
                        break;
                    }
                }
                i++;
            }
            addSuppressedMethod = method;
            Method suppressedGetter = null;
            for (Method candidate : methods) {
                if (Checks.areEqual(candidate.getName(), "getSuppressed")) {
                    suppressedGetter = candidate;
                    break;
                }
            }
            getSuppressedMethod = suppressedGetter;
        }
    }

    public void addSuppressedSafely(Throwable cause, Throwable exception) {
        try {
            Checks.checkParameterNotNull(cause, "cause");
            Checks.checkParameterNotNull(exception, "exception");
            Method method = SuppressionReflection.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public RandomGenerator createDefaultDelegate() {
        return new DefaultRandomGenerator();
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
