/*
 * Turns a finished RealResponse into typed callbacks. RequestUtil calls onSuccess, on a pool
 * thread, for a 2xx reply with no exception, and calls onError otherwise. onSuccess parses on that
 * thread and posts onResponse to the main looper; onError builds a message and posts onFailure.
 * Subclasses pick the result type: CallBackString reads text, CallBackBitmap decodes a picture,
 * CallBackFile saves the body and reports progress. Every post goes through one shared main-thread
 * Handler, so main-thread callbacks run in the order they were posted.
 */
package com.dorbelio.cislibrary.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Request callback: onParseResponse runs on the request thread, onResponse and onFailure on the
 * main thread.
 */
public abstract class CallBackUtil<T> {
    /**
     * Built on the main looper, so a Runnable posted from any thread runs on the main thread; it
     * is static and shared by all callbacks.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void onFailure(int code, String errorMessage);

    public abstract void onResponse(T response);

    public abstract T onParseResponse(RealResponse response);

    public void onProgress(float progress, long total) {
    }

    /**
     * The parse runs on the calling pool thread, so slow work such as decoding or writing a file
     * stays off the main thread; only the result crosses over.
     */
    void onSuccess(RealResponse response) {
        final T result = onParseResponse(response);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onResponse(result);
            }
        });
    }

    /**
     * The message comes from the first source present: the body stream (set for codes below 400
     * that are not 2xx), then the error stream (400 and up), then the exception's text. When the
     * request threw before any reply, code is still 0, so onFailure gets (0, exception text). A
     * failing read is swallowed and leaves the message empty.
     */
    void onError(final RealResponse response) {
        String message = "";
        try {
            if (response.inputStream != null) {
                message = UrlHttpUtil.readStream(response.inputStream);
            } else if (response.errorStream != null) {
                message = UrlHttpUtil.readStream(response.errorStream);
            } else if (response.exception != null) {
                message = response.exception.toString();
            }
        } catch (Exception ignored) {
        }
        final String errorMessage = message;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(response.code, errorMessage);
            }
        });
    }

    public static abstract class CallBackString extends CallBackUtil<String> {
        @Override
        public String onParseResponse(RealResponse response) {
            try {
                // A read failure yields an empty string, which still reaches onResponse as a
                // success.
                return UrlHttpUtil.readStream(response.inputStream);
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static abstract class CallBackBitmap extends CallBackUtil<Bitmap> {
        @Override
        public Bitmap onParseResponse(RealResponse response) {
            // BitmapFactory returns null for data it cannot decode, and onResponse then receives
            // null.
            return BitmapFactory.decodeStream(response.inputStream);
        }
    }

    /**
     * Writes the body to destFileDir/destFileName; the file is null when writing failed.
     */
    public static abstract class CallBackFile extends CallBackUtil<File> {
        private final String destFileDir;
        private final String destFileName;

        public CallBackFile(String destFileDir, String destFileName) {
            this.destFileDir = destFileDir;
            this.destFileName = destFileName;
        }

        @Override
        public File onParseResponse(RealResponse response) {
            File dir = new File(destFileDir);
            if (!dir.exists()) dir.mkdirs();
            File file = new File(dir, destFileName);
            byte[] buffer = new byte[8 * 1024];
            long current = 0;
            int len;
            // Both streams are closed when the block ends, whether the copy finished or failed.
            try (InputStream is = response.inputStream; FileOutputStream fos = new FileOutputStream(file)) {
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    current += len;
                    // One progress post per read: done is the number of bytes written so far, so
                    // 16384 of 65536 bytes gives 25.0. All these posts are queued before onSuccess
                    // posts onResponse, so the main thread sees every progress call before the
                    // file.
                    final long done = current;
                    final long total = response.contentLength;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onProgress(done * 100f / total, total);
                        }
                    });
                }
                return file;
            } catch (Exception e) {
                e.printStackTrace();
                // onSuccess does not check the result, so a null file still goes to onResponse.
                return null;
            }
        }
    }
}
