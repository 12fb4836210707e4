/*
 * Wraps one shared OkHttpClient that sends JSON POST requests asynchronously and hands results to
 * caller callbacks. The client is built once, on the first getInstance call, with 5-second
 * connect, read and write timeouts and retries on connection failure. TLS checks go through inner
 * classes that delegate to the platform's default trust manager and hostname verifier. An
 * interceptor set through setInterceptor is added only if it is set before that first build.
 * postJson and postString differ only in how the body is produced. Both enqueue the call and
 * forward failure or response to the given callback.
 */
package com.core.network.utils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class OKHttpUtil {
    /**
     * Shared by every instance; assigned only in the private constructor.
     */
    private static OkHttpClient client;
    private static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    private static final MediaType VIDEO_MEDIA_TYPE = MediaType.get("video/mpeg");
    private static final MediaType IMAGE_MEDIA_TYPE = MediaType.get("image/png");
    private static OKHttpUtil instance;
    /**
     * Read only at client construction, so later changes do not reach an already built client.
     */
    private static Interceptor interceptor;

    /**
     * Builds the single client; runs once, via getInstance.
     */
    private OKHttpUtil() {
        SohuLiveTrustManger trustManger = new SohuLiveTrustManger();
        TrustManager[] trustAllCerts = new TrustManager[]{trustManger};
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .sslSocketFactory(createSocketFactory(trustAllCerts), trustManger)
                .hostnameVerifier(new DefaultHostnameVerifier())
                .retryOnConnectionFailure(true);
        // Only the interceptor present at this moment is installed.
        if (interceptor != null)
            builder.addInterceptor(interceptor);

        client = builder.build();

    }


    /**
     * Must be called before the first getInstance to take effect.
     */
    public static void setInterceptor(Interceptor _interceptor) {
        interceptor = _interceptor;
    }

    // Looks up the platform's default X509 trust manager
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // Reached when the factory returns no X509 manager.
        throw new IllegalStateException("No X509TrustManager available");
    }


    /**
     * Every check is forwarded unchanged to the platform default manager, so certificate
     * validation matches the system's.
     */
    public class SohuLiveTrustManger implements X509TrustManager {
        private final X509TrustManager defaultTrustManager;

        private SohuLiveTrustManger() {
            defaultTrustManager = platformTrustManager();
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            defaultTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            defaultTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return defaultTrustManager.getAcceptedIssuers();
        }
    }

    /**
     * Defers to the default hostname verifier used by HttpsURLConnection.
     */
    public class DefaultHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

    /**
     * Uses a check, a lock on the class, then a second check, so concurrent first callers create
     * only one instance.
     */
    public static OKHttpUtil getInstance() {
        if (instance == null) {
            synchronized (OKHttpUtil.class) {
                if (instance == null) {
                    instance = new OKHttpUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Any failure while getting or initialising the context is rethrown unchecked, so callers
     * never receive a null factory.
     */
    public static SSLSocketFactory createSocketFactory(TrustManager[] x509TrustManagers) {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, x509TrustManagers, new SecureRandom());

            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return ssfFactory;
    }


    public interface GetCallBack {
        void onFailure(Call call, IOException e);

        void onResponse(Call call, Response response);
    }

    public interface PostCallBack {
        void onFailure(Call call, IOException e);

        void onResponse(Call call, Response response);
    }


    /**
     * Each map entry becomes a string-valued JSON field. A null paramMap sends "{}", and null
     * headers add none.
     */
    public void postJson(String url, HashMap<String, String> paramMap, HashMap<String, String> headers, final PostCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        if (paramMap != null) {
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                try {
                    // A failed put is printed and skipped, so the request still goes out without
                    // that field.
                    jsonObject.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The body is fixed as UTF-8 JSON, whatever the map holds.
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, jsonObject.toString());
        Request.Builder exp = new Request.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // addHeader appends rather than replaces, so repeated names are all sent.
                exp.addHeader(key, value);
            }
        }
        Request request = exp
                .url(url)
                .post(body)
                .build();

        Call call = client.newCall(request);
        // enqueue returns at once, and both callbacks run later on an OkHttp worker thread, not
        // the caller's.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (null != callBack) {
                    callBack.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // When a callback is given, it owns the response and must close it.
                if (null != callBack) {
                    callBack.onResponse(call, response);
                } else {
                    // Without a callback the response is closed here so its connection is
                    // released.
                    response.close();
                }
            }
        });
    }

    /**
     * Sends data verbatim as a JSON-typed body. Header handling and callback behavior match
     * postJson.
     */
    public void postString(String url, HashMap<String, String> headers, final String data, final PostCallBack callBack) {
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, data);
        Request.Builder exp = new Request.Builder();

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                exp.addHeader(key, value);
            }
        }

        Request request = exp
                .url(url)
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (null != callBack) {
                    callBack.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (null != callBack) {
                    callBack.onResponse(call, response);
                } else {
                    response.close();
                }
            }
        });
    }

}
