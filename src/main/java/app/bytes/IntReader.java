package app.bytes;

import java.io.ByteArrayInputStream;
import java.io.File;

/**
 * Reads an int value from raw bytes or a file; readIntFromFile and readIntSafe return 0 on any failure.
 */
public final class IntReader {
    /**
     * Shared stateless instance; every method works only on its argument.
     */
    public static final IntReader INSTANCE = new IntReader();

    public final int readIntFromBytes(byte[] bytes) {
        // Unlike the other two methods, exceptions from the reader propagate to the caller.
        return new j0.a_2(new ByteArrayInputStream(bytes)).r();
    }

    public final int readIntFromFile(File file) {
        try {
            // Any failure, including a missing file, yields 0, so 0 cannot be told apart from a
            // stored zero.
            return new j0.a_2(file.getAbsolutePath()).r();
        } catch (Exception e) {
            return 0;
        }
    }

    public final int readIntSafe(byte[] bytes) {
        try {
            return readIntFromBytes(bytes);
        } catch (Exception e) {
            return 0;
        }
    }
}
