/*
 * Keeps one process-wide string in a static field, written through the singleton's setter and read
 * directly.
 */
package passport.shared;

public final class SharedValueHolder {
    public static final SharedValueHolder INSTANCE = new SharedValueHolder();
    public static String sharedValue;

    public final void setSharedValue(String value) {
        sharedValue = value;
    }
}
