/*
 * Holds the shared OkHttp and Retrofit builders and the app-wide settings from which NetworkClient
 * builds its clients. The init block configures TLS with the platform's default X509 trust manager
 * and the default hostname verifier. It also sets 5000 ms connect, read and write timeouts and
 * turns off retry on connection failure. Each fluent method mutates the shared builders and
 * returns the object for chaining. The methods take effect only if called before NetworkClient
 * first builds its client.
 */
package com.core.network.newer.net

import android.app.Application
import android.content.Context
import android.util.Log
import com.core.network.newer.interceptors.HeaderInterceptor

import com.readystatesoftware.chuck.ChuckInterceptor
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object NetworkModule {

    private const val DEFAULT_500_A = 500
    private const val DEFAULT_ZERO_A = 0
    private const val DEFAULT_500_B = 500
    private const val DEFAULT_ZERO_B = 0
    const val TIMEOUT_MS = 5000L
    private const val DEFAULT_500_C = 500
    private const val DEFAULT_500_D = 500
    /**
     * These builders are shared and mutable. Every configuration call below writes into them.
     */
    val okHttpBuilder = OkHttpClient.Builder()
    val retrofitBuilder = Retrofit.Builder()
    /**
     * Stored so others can read them. The actual sending is done by the HeaderInterceptor added in
     * headers().
     */
    var headers: Map<String, String>? = null
    var params: Map<String, String>? = null
    var baseUrl: String? = null
    /**
     * CommonHeader reads this when building the User-Agent, and enableChuck reads it too, so it
     * should be set first.
     */
    var application: Application? = null

    private fun createSslSocketFactory(trustManager: Array<TrustManager>): SSLSocketFactory {
        return try {
            val sslContext = SSLContext.getInstance("SSL")
            // Passing null key managers means no client certificate is offered.
            sslContext.init(null, trustManager, java.security.SecureRandom())
            sslContext.socketFactory
        } catch (e: Exception) {
            // The failure is rethrown unchecked, so it surfaces from the object's initialization.
            throw RuntimeException(e)
        }
    }

    private fun verifyHost(hostname: String, sslSession: SSLSession): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession)
    }

    init {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trusted CAs. The first() call
        // below throws if the factory returns no X509 manager.
        trustManagerFactory.init(null as KeyStore?)
        val myTrustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
        val trustManagers = arrayOf<TrustManager>(myTrustManager)
        Log.e("cs","NetClient初始化")

        // 校验主机名
        okHttpBuilder.hostnameVerifier { hostname, sslSession -> verifyHost(hostname, sslSession) }
        okHttpBuilder.sslSocketFactory(createSslSocketFactory(trustManagers), myTrustManager)

        okHttpBuilder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        okHttpBuilder.readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        okHttpBuilder.writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        okHttpBuilder.retryOnConnectionFailure(false)
    }


    // 网络请求事件回调，
    class EventListenerFactory(val context: Context) : EventListener.Factory {
        override fun create(call: Call): EventListener {
            // A new listener instance is created for each call, all using the same context.
            return NetworkStatusCallback(context)
        }
    }

    /**
     * 设置请求事件回调监听（可用于检测网络耗时等）
     */
    fun withEventListener(context: Context): NetworkModule {
        // This replaces any event listener factory set before.
        okHttpBuilder.eventListenerFactory(EventListenerFactory(context))
        return this
    }

    fun addInterceptor(interceptor: Interceptor): NetworkModule {
        // Interceptors run in the order they were added.
        okHttpBuilder.addInterceptor(interceptor)
        return this
    }

    /**
     * 增加上下文
     */
    fun withApplication(application: Application): NetworkModule {
        this.application = application
        return this
    }

    fun baseUrl(url: String): NetworkModule {
        this.baseUrl = url
        retrofitBuilder.baseUrl(url)
        return this
    }

    fun timeout(timeoutMs: Long): NetworkModule {
        // Only the connect timeout changes here. Read and write stay at TIMEOUT_MS.
        okHttpBuilder.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        return this
    }

    /**
     * 开启chuck，方便查看请求情况
     */
    fun enableChuck(enable: Boolean): NetworkModule {
        if (enable) {
            // If withApplication has not been called yet, nothing is added and no error is raised.
            application?.let {
                okHttpBuilder.addInterceptor(ChuckInterceptor(it.applicationContext))
            }
        }
        return this
    }

    /**
     * 添加公共请求头
     */
    fun headers(headers: Map<String, String>): NetworkModule {
        // Each call adds another interceptor. Calling headers() twice sends both maps and sends
        // the common headers twice, while the field below keeps only the last map.
        addInterceptor(HeaderInterceptor(headers))
        this.headers = headers
        return this
    }

    /**
     * 添加请求参数
     */
    fun params(params: Map<String, String>): NetworkModule {
        // These are only stored here. Nothing in this object attaches them to requests.
        this.params = params
        return this
    }
}
