package com.dorbelio.cislibrary.network;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求框架封装类
 */

public class UrlHttpUtil {

    /**
     * HTTP method names passed as the first RequestUtil argument; postString and the upload
     * methods use RequestUtil constructors that take no method name.
     */
    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";
    private static final String METHOD_HEAD = "HEAD";

    /**
     * Public wildcard MIME type strings; the upload methods take contentType as a plain string.
     */
    public static final String FILE_TYPE = "file/*";
    public static final String IMAGE_TYPE = "image/*";
    public static final String AUDIO_TYPE = "audio/*";
    public static final String VIDEO_TYPE = "video/*";

    /**
     * These defaults live on the singleton; none of the static request methods below takes a
     * timeout, so changes go through getInstance().setConnectTimeout/setReadTimeout.
     */
    private int connectTimeout = 10000;
    private int readTimeout = 10000;
    /**
     * Both maps start empty and non-null; addHeaders and addParams merge into them.
     */
    private Map<String, String> headers = new HashMap<>();
    private Map<String, String> params = new HashMap<>();

    /**
     * volatile makes the double-checked locking in getInstance correct; without it another thread
     * could see a non-null reference to an object not yet fully constructed.
     */
    private static volatile UrlHttpUtil instance;

    private UrlHttpUtil() {
    }

    public static UrlHttpUtil getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (UrlHttpUtil.class) {
                if (instance == null) {
                    instance = new UrlHttpUtil();
                }
            }
        }
        return instance;
    }

    /**
     * head 请求
     *
     * @param url      请求地址
     * @param headers  请求头
     * @param params   请求参数
     * @param callback 请求回调
     */
    public static void head(String url, Map<String, String> params, Map<String, String> headers, CallBackUtil callback) {
        // Argument order is params, then headers, the reverse of the javadoc list; swapping two
        // Map arguments still compiles.
        new RequestUtil(METHOD_HEAD, url, params, headers, null, callback).execute();
    }

    /**
     * get请求获取文件
     *
     * @param url      请求地址
     * @param callback 请求回调
     */
    public static void download(String url, CallBackUtil.CallBackFile callback) {
        // Shorter overloads fill the missing params and headers with null.
        download(url, null, callback);
    }

    /**
     * get请求获取文件
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 请求回调
     */
    public static void download(String url, Map<String, String> params, CallBackUtil.CallBackFile callback) {
        // This chain ends in get(): a download is an ordinary GET request, told apart only by its
        // CallBackFile callback.
        download(url, params, null, callback);
    }

    /**
     * get请求获取文件
     *
     * @param url      请求地址
     * @param headers  请求头
     * @param params   请求参数
     * @param callback 请求回调
     */
    public static void download(String url, Map<String, String> params, Map<String, String> headers, CallBackUtil.CallBackFile callback) {
        get(url, params, headers, callback);
    }

    /**
     * get请求获取图片
     *
     * @param url      请求地址
     * @param callback 请求回调
     */
    public static void getBitmap(String url, CallBackUtil.CallBackBitmap callback) {
        // A plain GET with null headers, told apart only by its CallBackBitmap callback.
        getBitmap(url, null, callback);
    }

    /**
     * get请求获取图片
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 请求回调
     */
    public static void getBitmap(String url, Map<String, String> params, CallBackUtil.CallBackBitmap callback) {
        get(url, params, null, callback);
    }

    /**
     * get请求获取字符串
     *
     * @param url      请求地址
     * @param callback 请求回调
     */
    public static void get(String url, CallBackUtil callback) {
        get(url, null, null, callback);
    }

    /**
     * get请求获取字符串
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 请求回调
     */
    public static void get(String url, Map<String, String> params, CallBackUtil callback) {
        get(url, params, null, callback);
    }

    /**
     * get请求获取字符串
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param headers  请求头
     * @param callback 请求回调
     */
    public static void get(String url, Map<String, String> params, Map<String, String> headers, CallBackUtil callback) {
        // Every GET-based overload above ends here, always with a null body.
        new RequestUtil(METHOD_GET, url, params, headers, null, callback).execute();
    }

    /**
     * post请求提交字符串
     *
     * @param url      请求地址
     * @param callback 请求回调
     */
    public static void post(String url, CallBackUtil callback) {
        post(url, null, callback);
    }

    /**
     * post请求提交字符串
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 请求回调
     */
    public static void post(String url, Map<String, String> params, CallBackUtil callback) {
        // Form-style post: headers and body are both passed as null.
        post(url, params, null, null, callback);
    }

    /**
     * post请求提交字符串
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param headers  请求头
     * @param body     post body大字段
     * @param callback 请求回调
     */
    public static void post(String url, Map<String, String> params, Map<String, String> headers, String body, CallBackUtil callback) {
        // body is sent alongside params, and either may be null.
        new RequestUtil(METHOD_POST, url, params, headers, body, callback).execute();
    }

    /**
     * post请求提交字符串
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 请求回调
     */
    public static void postString(String url, String params, CallBackUtil callback) {
        postString(url, params, null, callback);
    }

    /**
     * post请求提交字符串
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 请求回调
     */
    public static void postString(String url, String params, Map<String, String> headers, CallBackUtil callback) {
        // Uses the RequestUtil constructor without a method name; here params is a raw string, not
        // a key/value map.
        new RequestUtil(url, params, headers, callback).execute();
    }

    /**
     * post请求提交单个文件
     *
     * @param url         请求地址
     * @param file        上传文件
     * @param contentType 文件mime
     * @param callback    请求回调
     */
    public static void uploadFile(String url, File file, String fileKey, String contentType, CallBackUtil callback) {
        uploadFile(url, file, fileKey, contentType, null, callback);
    }

    /**
     * post请求提交单个文件
     *
     * @param url         请求地址
     * @param file        上传文件
     * @param contentType 文件mime
     * @param params      请求参数
     * @param callback    请求回调
     */
    public static void uploadFile(String url, File file, String fileKey, String contentType, Map<String, String> params, CallBackUtil callback) {
        uploadFile(url, file, fileKey, contentType, params, null, callback);
    }

    /**
     * post请求提交单个文件
     *
     * @param url         请求地址
     * @param file        上传文件
     * @param contentType 文件mime
     * @param params      请求参数
     * @param headers     请求头
     * @param callback    请求回调
     */
    public static void uploadFile(String url, File file, String fileKey, String contentType, Map<String, String> params, Map<String, String> headers, CallBackUtil callback) {
        // The single file goes in the second slot and both collections are null; uploadFiles and
        // uploadFileMap fill the other slots, so exactly one of the three is non-null.
        new RequestUtil(url, file, null, null, fileKey, contentType, params, headers, callback).execute();
    }

    /**
     * post请求提交多个文件
     *
     * @param url         请求地址
     * @param files       上传文件
     * @param contentType 文件mime
     * @param callback    请求回调
     */
    public static void uploadFiles(String url, List<File> files, String fileKey, String contentType, CallBackUtil callback) {
        uploadFiles(url, files, fileKey, contentType, null, callback);
    }

    /**
     * post请求提交多个文件
     *
     * @param url         请求地址
     * @param files       上传文件
     * @param contentType 文件mime
     * @param params      请求参数
     * @param callback    请求回调
     */
    public static void uploadFiles(String url, List<File> files, String fileKey, String contentType, Map<String, String> params, CallBackUtil callback) {
        uploadFiles(url, files, fileKey, contentType, params, null, callback);
    }

    /**
     * post请求提交多个文件
     *
     * @param url         请求地址
     * @param files       上传文件
     * @param contentType 文件mime
     * @param params      请求参数
     * @param headers     请求头
     * @param callback    请求回调
     */
    public static void uploadFiles(String url, List<File> files, String fileKey, String contentType, Map<String, String> params, Map<String, String> headers, CallBackUtil callback) {
        // List form: one fileKey is shared by every file in the list.
        new RequestUtil(url, null, files, null, fileKey, contentType, params, headers, callback).execute();
    }

    /**
     * post请求提交多个文件
     *
     * @param url         请求地址
     * @param files       上传文件
     * @param contentType 文件mime
     * @param callback    请求回调
     */
    public static void uploadFileMap(String url, Map<String, File> files, String contentType, CallBackUtil callback) {
        uploadFileMap(url, files, contentType, null, callback);
    }

    /**
     * post请求提交多个文件
     *
     * @param url         请求地址
     * @param files       上传文件
     * @param contentType 文件mime
     * @param params      请求参数
     * @param callback    请求回调
     */
    public static void uploadFileMap(String url, Map<String, File> files, String contentType, Map<String, String> params, CallBackUtil callback) {
        uploadFileMap(url, files, contentType, params, null, callback);
    }

    /**
     * post请求提交多个文件
     *
     * @param url         请求地址
     * @param files       上传文件
     * @param contentType 文件mime
     * @param params      请求参数
     * @param headers     请求头
     * @param callback    请求回调
     */
    public static void uploadFileMap(String url, Map<String, File> files, String contentType, Map<String, String> params, Map<String, String> headers, CallBackUtil callback) {
        // Map form passes fileKey as null; each file is paired with its own String key in the map.
        new RequestUtil(url, null, null, files, null, contentType, params, headers, callback).execute();
    }

    /**
     * Returns the live map, not a copy, so callers' changes go straight into the shared singleton.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * Chainable; the value is stored as given, with no range check.
     */
    public UrlHttpUtil setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public UrlHttpUtil setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    /**
     * Merges into the existing map, and a key already present is overwritten. A null argument
     * throws NullPointerException from putAll.
     */
    public UrlHttpUtil addHeaders(Map<String, String> headers) {
        if (this.headers == null) {
            this.headers = new HashMap<>();
        }
        this.headers.putAll(headers);
        return this;
    }

    /**
     * Same merge rules as addHeaders.
     */
    public UrlHttpUtil addParams(Map<String, String> params) {
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        this.params.putAll(params);
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * 读取InputStream中的数据并返回一个String
     */
    public static String readStream(InputStream inputStream) throws IOException {
        // Reads the whole stream into memory in 1024-byte chunks until read() returns -1; an empty
        // stream yields "".
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(data)) != -1) {
            byteArrayOutputStream.write(data, 0, len);
        }
        // The caller's stream is closed here, so it cannot be read again after this call.
        inputStream.close();
        // Decodes with the platform default charset.
        String json = byteArrayOutputStream.toString();
        byteArrayOutputStream.close();
        return json;
    }
}
