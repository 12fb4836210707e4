/*
 * Wraps a reader in a LineSequence that allows one iteration; a second call to iterator throws
 * IllegalStateException, since the reader cannot be rewound.
 */
package io.streams;

import kotlin.jvm.internal.Intrinsics;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.io.BufferedReader;

public abstract class LineSequences {
    public static final Sequence asLineSequence(BufferedReader bufferedReader) {
        Intrinsics.checkNotNullParameter(bufferedReader, "<this>");
        return SequencesKt.constrainOnce(new LineSequence(bufferedReader));
    }
}
