package media.playback;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.google.common.base.Preconditions;

import java.io.IOException;

/** A policy that defines how load errors are handled. */
public interface LoadErrorHandlingPolicy {
    /** Information about a load error. */
    final class LoadErrorInfo {

        /** The load event info for the errored load. */
        public final LoadEventInfo loadEventInfo;

        /** The media load data for the errored load. */
        public final MediaLoadData mediaLoadData;

        /** The exception associated to the load error. */
        public final IOException exception;

        /** The number of errors counted for this load. */
        public final int errorCount;

        public LoadErrorInfo(
                LoadEventInfo loadEventInfo,
                MediaLoadData mediaLoadData,
                IOException exception,
                int errorCount) {
            this.loadEventInfo = loadEventInfo;
            this.mediaLoadData = mediaLoadData;
            this.exception = exception;
            this.errorCount = errorCount;
        }
    }

    /** Counts used to decide whether a fallback is possible. */
    final class LoadErrorCounts {

        public final int primaryCount;

        public final int primaryLimit;

        public final int secondaryCount;

        public final int secondaryLimit;

        public LoadErrorCounts(
                int primaryCount, int primaryLimit, int secondaryCount, int secondaryLimit) {
            this.primaryCount = primaryCount;
            this.primaryLimit = primaryLimit;
            this.secondaryCount = secondaryCount;
            this.secondaryLimit = secondaryLimit;
        }

        /**
         * Returns whether the count for {@code type} exceeds its limit by more than one; type 1
         * selects the primary pair, any other type the secondary pair.
         */
        public boolean isExhausted(int type) {
            return type == 1
                    ? primaryCount - primaryLimit > 1
                    : secondaryCount - secondaryLimit > 1;
        }
    }

    /** A fallback selection with a type and a duration. */
    final class FallbackSelection {
        /** The selected fallback type. */
        public final int type;

        /** The duration in milliseconds; never negative. */
        public final long timeoutMs;

        public FallbackSelection(
                int type, long timeoutMs) {
            Preconditions.checkArgument(timeoutMs >= 0);
            this.type = type;
            this.timeoutMs = timeoutMs;
        }
    }

    /**
     * Returns a fallback selection to fall back to another resource, or {@code null} if no fallback
     * is possible.
     */
    FallbackSelection getFallbackSelection(
            LoadErrorCounts loadErrorCounts, LoadErrorInfo loadErrorInfo);

    /** Returns the delay in milliseconds before the load is retried. */
    long getRetryDelayMs(LoadErrorInfo loadErrorInfo);

    /** Returns the minimum number of times to retry a load of the given data type. */
    int getMinimumLoadableRetries(int dataType);

    /** Does nothing by default. */
    default void onLoadRetryStarted(long loadTaskId){}
}
