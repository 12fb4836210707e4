/*
 * Stream copying helpers: readBytes drains an input stream into a byte array by way of copyTo,
 * which moves bytes through one buffer until end of stream and closes neither stream.
 */
package io.streams;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtils {
    public static final long copyTo(InputStream inputStream, OutputStream outputStream, int bufferSize) throws IOException {
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        Intrinsics.checkNotNullParameter(outputStream, "out");
        byte[] buffer = new byte[bufferSize];
        // The total is a long so copies over two gigabytes do not overflow; a read returning zero
        // writes nothing and the loop goes on.
        long bytesCopied = 0;
        int bytes = inputStream.read(buffer);
        while (bytes >= 0) {
            outputStream.write(buffer, 0, bytes);
            bytesCopied += bytes;
            bytes = inputStream.read(buffer);
        }
        return bytesCopied;
    }

    public static long copyTo$default(InputStream inputStream, OutputStream outputStream, int bufferSize, int mask, Object marker) throws IOException {
        // Bit 2 of mask marks the buffer size as omitted and replaces it with 8192; the marker is
        // unused.
        if ((mask & 2) != 0) {
            bufferSize = 8192;
        }
        return copyTo(inputStream, outputStream, bufferSize
        );
    }

    public static final byte[] readBytes(InputStream inputStream) throws IOException {
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        // The initial capacity is the larger of 8192 and the available estimate, so 100000
        // available bytes start a 100000-byte buffer.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
        copyTo$default(inputStream, buffer, 0, 2, null);
        byte[] byteArray = buffer.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
        return byteArray;
    }
}
