package io.streams;

import runtime.NullChecks;

import sequences.IterableSequence;
import sequences.SequenceUtils;

import java.io.BufferedReader;

public abstract class LineSequences {
    public static final IterableSequence asLineSequence(BufferedReader bufferedReader) {
        NullChecks.checkNotNullParameter(bufferedReader, "<this>");
        // The sequence wraps one shared reader, so it is limited to a single iteration.
        return SequenceUtils.constrainOnce(new LineSequence(bufferedReader));
    }
}
