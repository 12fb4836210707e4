/*
 * Wraps an OkHttp request body so that, while it is written, a listener receives the running byte
 * count and the total length. writeTo routes the delegate's output through a CountingSink, which
 * forwards each chunk and then reports progress.
 */
package com.live.common.util;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class CountingRequestBody extends RequestBody {
    public RequestBody delegate;
    private CountingRequestListener listener;
    private CountingSink countingSink;

    public CountingRequestBody(RequestBody delegate, CountingRequestListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    /**
     * Returns the number of bytes that will be written to {@code sink} in a call
     * to {@link #writeTo}, or -1 if that count is unknown.
     */
    @Override
    public long contentLength() {
        // -1 means the length is unknown. It is also returned if the delegate throws, so
        // onProgress can receive -1 as its total.
        long contentLength = -1;
        try {
            contentLength = delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contentLength;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new CountingSink is made on each write, so the count starts from zero again if the
        // body is written more than once.
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        delegate.writeTo(bufferedSink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    public final class CountingSink extends ForwardingSink {
        private long bytesWritten;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // Reports after the chunk is forwarded, and asks the delegate for the length each
            // time. For example, chunks of 8192 and 1808 bytes report 8192 and then 10000.
            getListener(CountingRequestBody.this).onProgress(bytesWritten, contentLength());
        }
    }


    public static CountingRequestListener getListener(CountingRequestBody countingRequestBody)
    {
        return countingRequestBody.listener;
    }
    /**
     * 监听回调
     */
    public interface CountingRequestListener {
        void onProgress(long current, long total);
    }


}
