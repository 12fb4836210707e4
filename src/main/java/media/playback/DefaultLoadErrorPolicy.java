/*
 * Decides how a failed load is handled. The retry delay grows by one second per error up to five
 * seconds, a fallback is offered for a fixed set of HTTP response codes, and each data type has a
 * minimum retry count. An error counts as non-retriable when it, or any throwable in its cause
 * chain, has one of a few types.
 */
package media.playback;

import java.io.FileNotFoundException;
import java.io.IOException;

import androidx.media3.common.ParserException;

import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException;
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException;
import androidx.media3.exoplayer.upstream.Loader;

/** Default {@link LoadErrorHandlingPolicy}. */
public class DefaultLoadErrorPolicy implements LoadErrorHandlingPolicy {
    /**
     * A value of -1 selects the per-data-type defaults in getMinimumLoadableRetries; any other
     * value is returned for every data type.
     */
    public final int minimumLoadableRetryCount;

    public DefaultLoadErrorPolicy() {
        this(-1);
    }

    public DefaultLoadErrorPolicy(int minimumLoadableRetryCount) {
        this.minimumLoadableRetryCount = minimumLoadableRetryCount;
    }

    @Override
    public long getRetryDelayMs(LoadErrorInfo loadErrorInfo) {
        if (isCausedByNonRetriableError(loadErrorInfo.exception)) {
            // Non-retriable errors get the constant -9223372036854775807L instead of a delay.
            return -9223372036854775807L;
        }
        // An errorCount of 1 gives 0 ms, 3 gives 2000 ms, and 6 or more give 5000 ms.
        return Math.min((loadErrorInfo.errorCount - 1) * 1000, 5000);
    }

    @Override
    public FallbackSelection getFallbackSelection(
            LoadErrorCounts loadErrorCounts, LoadErrorInfo loadErrorInfo) {
        if (isFallbackHttpError(loadErrorInfo.exception)) {
            // The primary check wins: type 1 with 300000 ms is chosen before type 2 with 60000 ms
            // is considered. A listed code with neither count exhausted, or any other error,
            // yields null.
            if (loadErrorCounts.isExhausted(1)) {
                return new FallbackSelection(1, 300000L);
            } else if (loadErrorCounts.isExhausted(2)) {
                return new FallbackSelection(2, 60000L);
            }
        }
        return null;
    }

    @Override
    public int getMinimumLoadableRetries(int dataType) {
        // -1 selects the defaults: 6 retries for data type 7, otherwise 3.
        return minimumLoadableRetryCount != -1
                ? minimumLoadableRetryCount
                : dataType == 7 ? 6 : 3;
    }

    public final boolean isCausedByNonRetriableError(Throwable throwable) {
        // Walks the whole cause chain, so a wrapper exception around a ParserException is still
        // treated as non-retriable.
        while (throwable != null) {
            if (isNonRetriableError(throwable)) {
                return true;
            }
            throwable = throwable.getCause();
        }
        return false;
    }

    /** Returns whether a fallback should be attempted based on the exception that occurred. */
    public boolean isFallbackHttpError(IOException exception) {
        if (!(exception instanceof InvalidResponseCodeException)) {
            return false;
        }
        int responseCode = ((InvalidResponseCodeException) exception).responseCode;
        return responseCode == 403
                || responseCode == 404
                || responseCode == 410
                || responseCode == 416
                || responseCode == 500
                || responseCode == 503;
    }

    public final boolean isNonRetriableError(Throwable throwable) {
        // && binds tighter than ||, so a DataSourceException counts only when its reason is 2008;
        // other reasons stay retriable.
        return throwable instanceof ParserException
                || throwable instanceof FileNotFoundException
                || throwable instanceof CleartextNotPermittedException
                || throwable instanceof Loader.UnexpectedLoaderException
                || throwable instanceof DataSourceException
                        && ((DataSourceException) throwable).reason == 2008;
    }
}
