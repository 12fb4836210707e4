/*
 * Integer helpers for finding where a stepped progression stops.
 */
package util.lang;

public abstract class ProgressionUtils {
    public static final int differenceModulo(int first, int second, int modulus) {
        return positiveModulo(positiveModulo(first, modulus) - positiveModulo(second, modulus), modulus);
    }

    /** Returns the last value reached when stepping from {@code start} towards {@code end}. */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            // Example: start 1, end 9, step 3. differenceModulo(9, 1, 3) is (0 - 1) mod 3 = 2, so
            // the last element is 7, matching 1, 4, 7.
            return start < end ? end - differenceModulo(end, start, step) : end;
        }
        if (step < 0) {
            return start > end ? end + differenceModulo(start, end, -step) : end;
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    public static final int positiveModulo(int value, int modulus) {
        int remainder = value % modulus;
        // Java's % keeps the dividend's sign, so -7 with modulus 3 gives -1 here and 2 after
        // adding the modulus.
        return remainder >= 0 ? remainder : remainder + modulus;
    }
}
