package io.streams;

import runtime.NullChecks;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayStream extends ByteArrayOutputStream {
    public final byte[] getBuffer() {
        // Returns the internal array itself, not a copy; it may be longer than the bytes written,
        // so callers must bound reads by size().
        byte[] buffer = this.buf;
        NullChecks.checkNotNullValue(buffer, "buf");
        return buffer;
    }

    public ExposedByteArrayStream(int size) {
        super(size);
    }
}
