/*
 * Attaches a suppressed exception to a cause, calling Throwable.addSuppressed directly when the
 * Android SDK level is 19 or higher or unknown, and otherwise deferring to the Kotlin
 * PlatformImplementations base. The SDK level is read once, by reflection, into SdkVersion.sdkInt.
 */
package compat;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressedCompat extends PlatformImplementations {

    // An unknown SDK version counts as new enough
    private final boolean isAtLeast(int i) {
        Integer num = SdkVersion.sdkInt;
        return num == null || num.intValue() >= i;
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNull(cause, "cause");
        Intrinsics.checkNotNull(exception, "exception");
        // Throwable.addSuppressed exists on Android from API 19; off Android the Build class is
        // missing, sdkInt is null, and this branch is taken.
        if (isAtLeast(19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    // Reads Build.VERSION.SDK_INT by reflection; null when missing or not positive
    public static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();
        public static final Integer sdkInt;

        static {
            Integer num;
            try {
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (!(obj instanceof Integer)) {
                    obj = null;
                }
                num = (Integer) obj;
            } catch (Throwable unused) {
                num = null;
            }
            // A zero or negative value is treated as unknown, the same as a missing field.
            if (num == null || num.intValue() <= 0) {
                num = null;
            }
            sdkInt = num;
        }
    }
}
