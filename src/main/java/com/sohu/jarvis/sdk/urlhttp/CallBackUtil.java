/*
 * Turns a RealResponse into a typed result and delivers it to abstract callbacks on the Android
 * main thread. The caller runs dispatchSuccess or dispatchFailure on its own thread, where parsing
 * or error reading happens, and only onSuccess or onFailure is posted through the shared
 * mainHandler. Subclasses choose the result: String text, a Bitmap that can be downsampled, a File
 * written to disk with onProgress updates, or the untouched RealResponse.
 */
package com.sohu.jarvis.sdk.urlhttp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class CallBackUtil<T> {

    /**
     * Shared by all instances; because it is bound to the main looper, each posted Runnable runs
     * on the UI thread in post order.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 请求失败时回调
     * @param code 响应码
     * @param errorInfo 错误信息
     */
    public abstract void onFailure(int code, String errorInfo);

    /**
     * 请求成功时回调
     * @param obj 返回指定格式对象
     */
    public abstract void onSuccess(T obj);
    /**
     * Runs on the thread that calls dispatchSuccess, before anything is posted, so blocking body
     * reads stay off the main thread.
     */
    public abstract T parseResponse(RealResponse responsed);

    /**
     * 文件下载进度回调
     * @param progress 进度 0~100
     * @param total 总大小, 单位字节
     */
    public void onProgress(float progress, long total) {}

    public void dispatchFailure(final RealResponse response) {
        final String errorInfo;
        // The error text comes from the first source present: body stream, then error stream, then
        // the exception's message, else an empty string; a failed read gives null.
        if (response.bodyStream != null)
            errorInfo = CallBackUtil.readLines(response.bodyStream);
        else if ( response.errorStream != null )
            errorInfo = CallBackUtil.readLines( response.errorStream );
        else
            errorInfo = response.exception !=null?response.exception.getMessage():"";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(response.code,errorInfo);
            }
        });
    }

    public void dispatchSuccess(final RealResponse response) {
        final T result = parseResponse( response );
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(result);
            }
        });
    }

    /**
     * Decodes as UTF-8 and appends a newline after every line, the last included, so "a\nb"
     * returns "a\nb\n". The stream is closed only on success, and any exception, including one
     * from a null stream, yields null.
     */
    private static String readLines( InputStream is) {
        try {
            BufferedReader bufr=new BufferedReader(new InputStreamReader(is,"utf-8"));
            StringBuilder buffer=new StringBuilder();
            String line;
            while ( (line=bufr.readLine()) != null) {
                buffer.append(line + "\n");
            }
            is.close();
            return buffer.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies in 100-byte chunks until read returns 0 or -1, and leaves the stream open.
     */
    public static byte[] readBytes( InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[100];
        int len = 0;
        while ( ( len = is.read( buffer,0,100 ) ) > 0 ) {
            bos.write( buffer,0, len );
        }
        return bos.toByteArray();
    }

    public static String readText( InputStream is) {
        return readLines( is );
    }

    public static abstract class CallBackString extends CallBackUtil<String> {
        @Override
        public String parseResponse(RealResponse response) {
            // A null or unreadable body gives null, not "", because readLines catches its own
            // errors before this catch sees them.
            try {
                return readText(response.bodyStream);
            } catch (Exception e) {
                return "";
            }
        }
    }


    public static abstract class CallBackBitmap extends CallBackUtil<Bitmap> {
        private int targetWidth;
        private int targetHeight;

        /**
         * Each failure path (no stream, failed read, undecodable bytes) returns a blank 300x300
         * ARGB_8888 bitmap instead of null.
         */
        private Bitmap decodeSampledBitmap( InputStream is ) {
            if( is == null )
                return Bitmap.createBitmap(300,300,Bitmap.Config.ARGB_8888);
            //decode bitmap
            byte[] bytes = null;
            try {
                bytes = readBytes(is);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if( bytes == null )
                return Bitmap.createBitmap(300,300,Bitmap.Config.ARGB_8888);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 首先不加载图片, 仅获取图片尺寸
            options.inJustDecodeBounds = true;
            // 当inJustDecodeBounds设为true时, 不会加载图片仅获取图片尺寸信息
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            // 此时options.outWidth和options.outHeight就是我们想要的图片的尺寸
            int bmpWidth = options.outWidth;
            int bmpHeight = options.outHeight;

            // 计算缩放比
            float sx = (float) bmpWidth / targetWidth;
            float sy = (float) bmpHeight / targetHeight;

            // Floors each ratio and keeps the larger one. A 1000x800 image with a 300x300 target
            // gives sx 3.33→3 and sy 2.67→2, so inSampleSize is 3; an image within the target
            // keeps 1.
            int inSampleSize = 1;
            if (sx > 1 || sy > 1) {
                sx = (int) Math.floor(sx);
                sy = (int) Math.floor(sy);
                inSampleSize = (int) Math.max(sx, sy);
            }
            options.inSampleSize = inSampleSize;
            // 将inJustDecodeBounds重新设为false, 否则位图返回为null
            options.inJustDecodeBounds = false;

            Bitmap sampledBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

            if (sampledBitmap == null) {
                sampledBitmap = Bitmap.createBitmap(300,300,Bitmap.Config.ARGB_8888);
            }
            return sampledBitmap;
        }

        @Override
        public Bitmap parseResponse(RealResponse response) {
            // Sampling runs only when both targets are nonzero, which also keeps the divisions
            // away from zero; otherwise the stream decodes at full size.
            if( targetWidth != 0 && targetHeight != 0 )
                return decodeSampledBitmap(response.bodyStream);
            else
                return BitmapFactory.decodeStream(response.bodyStream);
        }
    }

    public static abstract class CallBackFile extends CallBackUtil<File> {
        private final String directory;
        private final String fileName;

        public CallBackFile(String directory, String fileName) {
            this.directory = directory;
            this.fileName = fileName;
        }

        @Override
        public File parseResponse(RealResponse response) {
            FileOutputStream fileOutputStream = null;
            InputStream is = null;
            try {
                File file;
                byte[] buffer = new byte[8  *1024];
                long current = 0;
                int len;
                is = response.bodyStream;
                final long contentLength = response.contentLength;
                File dir = new File(directory);
                if (!dir.exists()) dir.mkdirs();
                file = new File(dir, fileName);
                fileOutputStream = new FileOutputStream(file);
                while ((len = is.read(buffer)) != -1) {
                    current += len;
                    fileOutputStream.write(buffer, 0, len);

                    // A final copy is needed because the Runnable reads it later; with 4096 of
                    // 16384 bytes read, it reports 25.0.
                    final long finalCurrent = current;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onProgress(finalCurrent * 100.0F / contentLength, contentLength);
                        }
                    });
                }
                fileOutputStream.flush();
                return file;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fileOutputStream != null) fileOutputStream.close();
                    if (is != null) is.close();
                } catch (Exception ex) {}
            }
            return null;
        }
    }

    public static abstract class CallBackDefault extends CallBackUtil<RealResponse> {
        @Override
        public RealResponse parseResponse(RealResponse response) {
            // Returns the response unchanged, so its streams are still unread when onSuccess runs
            // on the main thread.
            return response;
        }
    }
}
