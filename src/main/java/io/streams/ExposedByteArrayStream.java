/*
 * Byte stream whose getBuffer returns the internal array itself, not a copy; it can be longer than
 * the data written, which fills only the first count bytes.
 */
package io.streams;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayStream extends ByteArrayOutputStream {
    public final byte[] getBuffer() {
        byte[] buffer = this.buf;
        Intrinsics.checkNotNullExpressionValue(buffer, "buf");
        return buffer;
    }

    public ExposedByteArrayStream(int size) {
        super(size);
    }
}
