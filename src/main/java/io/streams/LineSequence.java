/*
 * Presents a BufferedReader as a lazy Kotlin sequence of lines. Each iterator reads one line ahead
 * into nextLine on hasNext and hands it out on next, pulling from the shared reader's current
 * position, so lines are read only as they are consumed. The reader is not closed by this code.
 */
package io.streams;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;

import kotlin.sequences.Sequence;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineSequence implements Sequence {
    public final BufferedReader reader;

    public static final BufferedReader getReader(LineSequence sequence) {
        return sequence.reader;
    }

    public LineSequence(BufferedReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        this.reader = reader;
    }

    @Override
    public Iterator iterator() {
        final class LineIterator implements Iterator, KMappedMarker {
            public String nextLine;
            public boolean exhausted = false;

            @Override // java.util.Iterator
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            @Override // java.util.Iterator
            public boolean hasNext() {
                try {
                    // Reads only when no line is buffered and the end has not been seen, so
                    // repeated hasNext calls consume no extra lines and readLine is not called
                    // again after it has returned null.
                    if (this.nextLine == null && !this.exhausted) {
                        this.nextLine = LineSequence.getReader(LineSequence.this).readLine();
                        if (this.nextLine == null) {
                            this.exhausted = true;
                        }
                    }
                    return this.nextLine != null;
                } catch (Throwable thrown) {
                    // An IOException from readLine escapes hasNext, which cannot declare it,
                    // through this unchecked rethrow.
                    throw sneakyThrow(thrown);
                }
            }

            @Override // java.util.Iterator
            public String next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                String answer = this.nextLine;
                // Clearing the buffered line makes the next hasNext read a fresh one.
                this.nextLine = null;
                Intrinsics.checkNotNull(answer);
                return answer;
            }

            // Rethrows a checked exception without declaring it.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        return new LineIterator();
    }
}
