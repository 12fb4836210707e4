/*
 * Puts a 15-second limit on the parent's POST calls. Each timed call makes a fresh single-thread
 * executor, runs the matching untimed method on it through the time limiter, and shuts the
 * executor down afterwards; past the limit the call ends with TimeoutException.
 */
package passport.http;

import com.google.common.util.concurrent.SimpleTimeLimiter;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLSocketFactory;

public class TimeoutPostClient extends PostHttpClient {


    public TimeoutPostClient(SSLSocketFactory SSLSocketFactory) {
        super(SSLSocketFactory);
    }

    /**
     * Reaches the parent's string variant directly, skipping the timed override.
     */
    public final String sendBodyUntimed(String url, Map headerMap, String jsonParams1) throws Exception {
        return super.sendPostRequestSync(url, headerMap, jsonParams1);
    }

    /**
     * The parent's form variant calls the string variant virtually, so form posts run a second
     * timed call nested inside this one, each with its own executor and limit.
     */
    public final String sendParamsUntimed(String url, Map headerMap, Map params) throws Exception {
        return super.sendPostRequestSync(url, headerMap, params);
    }

    @Override
    public String sendPostRequestSync(final String url, final Map headerMap, final String jsonParams1) throws InterruptedException, ExecutionException, TimeoutException {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return (String) SimpleTimeLimiter.create(executor).callWithTimeout(() -> sendBodyUntimed(url, headerMap, jsonParams1), 15L, TimeUnit.SECONDS);
        } finally {
            // shutdown lets the worker thread end once its task is done, without interrupting it.
            executor.shutdown();
        }
    }

    @Override
    public String sendPostRequestSync(final String url, final Map headerMap, final Map params) throws InterruptedException, ExecutionException, TimeoutException {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return (String) SimpleTimeLimiter.create(executor).callWithTimeout(() -> sendParamsUntimed(url, headerMap, params), 15L, TimeUnit.SECONDS);
        } finally {
            executor.shutdown();
        }
    }
}
