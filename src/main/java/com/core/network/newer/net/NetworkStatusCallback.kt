/*
 * Times the phases of OkHttp calls to two path families. When a whole call runs longer than its
 * path's limit, it reports the phase durations plus device state as a JSON analytics event and
 * then starts a one-off download to sample throughput. Each start callback stamps an uptime for
 * every call, but the matching end callback turns it into a duration only for tracked paths.
 * callEnd computes the total and hands off to reportMetrics, which reads all duration fields, so
 * those must be filled before callEnd, as OkHttp's event order ensures.
 */
package com.core.network.newer.net

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.format.Formatter
import com.core.network.utils.NetworkUtils
import com.core.utils.PrivacyUtils
import com.core.utils.Utils
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class NetworkStatusCallback(val context: Context) : EventListener() {

    private val tag = "NetworkStatusCallback"

    /**
     * Stamps come from uptimeMillis, which pauses in deep sleep and ignores wall-clock changes, so
     * each duration is end minus start on one clock.
     */
    private var dnsStart: Long = 0
    private var connectStart: Long = 0
    var callStart: Long = 0
    var secureConnectStart: Long = 0
    var requestHeadersStart: Long = 0
    var requestBodyStart: Long = 0
    var responseHeadersStart: Long = 0
    var responseBodyStart: Long = 0

    /**
     * A duration keeps its previous value (0 on a fresh instance) when its phase does not occur,
     * such as no DNS lookup on a pooled connection or no TLS for plain HTTP, so a report carries
     * whatever was last stored.
     */
    var dnsDuration: Long = 0
    var connectDuration: Long = 0
    var callDuration: Long = 0
    var secureConnectDuration: Long = 0
    var requestHeadersDuration: Long = 0
    var requestBodyDuration: Long = 0
    var responseHeadersDuration: Long = 0
    var responseBodyDuration: Long = 0

    /**
     * Held in the companion, so both flags are shared by every instance in the process, not kept
     * per call.
     */
    companion object {
        /**
         * Set by startNetSpeedTest before its download begins, and while true any later call to
         * that method returns at once.
         */
        var reporting = AtomicBoolean(false)

        /**
         * Starts true, and the download loop clears it when it schedules the delayed event, so
         * only one event is scheduled while it stays false.
         */
        var readyToReport = AtomicBoolean(true)
    }

    override fun callStart(call: Call) {
        callStart = currentUptime()
    }

    override fun dnsStart(call: Call, domainName: String) {
        dnsStart = currentUptime()
    }

    /**
     * Like the other end callbacks, this returns early for untracked paths, so their durations are
     * never written even though the start stamps were.
     */
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        if (!isTrackedCall(call))
            return

        dnsDuration = currentUptime() - dnsStart
        "dnsEnd: ${call.request().url.encodedPath}${dnsDuration}"
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        connectStart = currentUptime()
    }

    override fun secureConnectStart(call: Call) {
        secureConnectStart = currentUptime()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        if (!isTrackedCall(call))
            return

        secureConnectDuration = currentUptime() - secureConnectStart
        "secureConnectEnd: ${call.request().url.encodedPath}${secureConnectDuration}"
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        if (!isTrackedCall(call))
            return

        connectDuration = currentUptime() - connectStart
        "connectEnd: ${call.request().url.encodedPath}${connectDuration}"
    }

    override fun requestHeadersStart(call: Call) {
        requestHeadersStart = currentUptime()
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        if (!isTrackedCall(call))
            return

        requestHeadersDuration = currentUptime() - requestHeadersStart
        "requestHeadersEnd: ${call.request().url.encodedPath}${requestHeadersDuration}"
    }

    override fun requestBodyStart(call: Call) {
        requestBodyStart = currentUptime()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        if (!isTrackedCall(call))
            return

        requestBodyDuration = currentUptime() - requestBodyStart
        "requestBodyEnd: ${call.request().url.encodedPath}${requestBodyDuration}"
    }

    override fun responseHeadersStart(call: Call) {
        responseHeadersStart = currentUptime()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        if (!isTrackedCall(call))
            return

        responseHeadersDuration = currentUptime() - responseHeadersStart
        "responseHeadersEnd: ${call.request().url.encodedPath}${responseBodyDuration}"
    }

    override fun responseBodyStart(call: Call) {
        responseBodyStart = currentUptime()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        if (!isTrackedCall(call))
            return

        responseBodyDuration = currentUptime() - responseBodyStart
        "responseBodyEnd: ${call.request().url.encodedPath}${responseBodyDuration}"
    }

    /**
     * Errors while building or sending the report are caught and printed, so they do not propagate
     * into OkHttp's event dispatch. Failed calls get callFailed instead of callEnd, so only
     * completed calls are reported.
     */
    override fun callEnd(call: Call) {
        if (!isTrackedCall(call))
            return

        callDuration = currentUptime() - callStart
        try {
            reportMetrics(call)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        "callEnd: ${call.request().url.encodedPath}${callDuration}"
    }

    override fun canceled(call: Call) {}

    override fun callFailed(call: Call, ioe: IOException) {}

    /**
     * Substring match on the encoded path, so any path containing either fragment anywhere counts.
     * reportMetrics repeats the same checks to choose its threshold.
     */
    private fun isTrackedCall(call: Call): Boolean {
        return call.request().url.encodedPath.contains("homepage/v1")
                || call.request().url.encodedPath.contains("article/v3/detail")
    }

    override fun proxySelectStart(call: Call, url: HttpUrl) {}

    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {}

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {}
    override fun connectionAcquired(call: Call, connection: Connection) {}
    override fun connectionReleased(call: Call, connection: Connection) {}

    override fun requestFailed(call: Call, ioe: IOException) {}
    override fun responseFailed(call: Call, ioe: IOException) {}

    override fun satisfactionFailure(call: Call, response: Response) {}

    override fun cacheHit(call: Call, response: Response) {}
    override fun cacheMiss(call: Call) {}
    override fun cacheConditionalHit(call: Call, cachedResponse: Response) {}


    /**
     * Free bytes are available blocks times block size, e.g. 1,000,000 blocks of 4,096 bytes give
     * 4,096,000,000 bytes, returned as a short human-readable size string. Both factors are
     * widened to Long first because the Int product would overflow past about 2 GB.
     */
    private fun getAvailableStorage(context: Context): String {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSize.toLong()
        val availableBlocks = stat.availableBlocks.toLong()
        return Formatter.formatFileSize(context, availableBlocks * blockSize)
    }


    /**
     * availMem is the system's available-RAM figure from ActivityManager, formatted the same way
     * as storage.
     */
    private fun getAvailableMemory(context: Context): String {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return Formatter.formatFileSize(context, memoryInfo.availMem)
    }


    private fun currentUptime(): Long {
        return SystemClock.uptimeMillis()
    }

    /**
     * The threshold depends on the path: homepage/v1 must exceed 3000 ms and article/v3/detail
     * 1000 ms. For example, 3500 ms on homepage/v1 reports, while 800 ms on article/v3/detail does
     * not. Because && binds tighter than ||, each threshold pairs with its own path.
     */
    private fun reportMetrics(call: Call) {
        // 请求耗时过长时上报各阶段耗时及设备状态
        if ((call.request().url.encodedPath.contains("homepage/v1") && callDuration > 3000
                    || call.request().url.encodedPath.contains("article/v3/detail") && callDuration > 1000)
        ) {
            // Keys a to h carry the eight stored durations in milliseconds, including values for
            // phases that did not run this call.
            val js = JSONObject()
            try {
                js.put("a", dnsDuration)
                js.put("b", connectDuration)
                js.put("c", callDuration)
                js.put("d", secureConnectDuration)
                js.put("e", requestHeadersDuration)
                js.put("f", requestBodyDuration)
                js.put("g", responseHeadersDuration)
                js.put("h", responseBodyDuration)
                // Gap from request-body start to response-headers start, e.g. stamps 10,000 and
                // 10,450 give 450, covering upload plus server wait.
                js.put("o", responseHeadersStart - requestBodyStart)

                // Device details are added only once privacy consent is given; otherwise the event
                // still goes out with timing keys alone.
                if (PrivacyUtils.isPrivacyAgreed()) {
                    js.put("i", NetworkUtils.getWifiSignalStrength(context))
                    js.put("j", (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simOperatorName)
                    js.put("k", getAvailableMemory(context))
                    js.put("l", getAvailableStorage(context))
                    js.put("m", Utils.getTimeSinceBoot())
                    // Milliseconds since the app's recorded start uptime, measured on the same
                    // clock as the phase stamps.
                    js.put("n", SystemClock.uptimeMillis() - Utils.appStartUptime)
                }


                SHEvent.sendActionEventSimple(
                    "10090",
                    BuryUtils.createBean("0", "0", "0", ""), js.toString()
                )

                // Receives the same JSON object, so the speed-test event later re-sends these keys
                // plus "p".
                startNetSpeedTest(js)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * The first caller in the process sets reporting and runs the download on GlobalScope, so the
     * download outlives this listener and the call that triggered it.
     */
    fun startNetSpeedTest(js: JSONObject) {
        if (reporting.get()) return

        reporting.set(true)
        // The download goes to a file named "target" in the app's external files directory,
        // overwriting any earlier one.
        val file = File(context.getExternalFilesDir(null), "target")
        val testUrl =
            "https://media-cdn.example/lt-app/app_0.1.0_release.apk"
        var count = 0
        val reportSpeedMutex = Mutex()

        GlobalScope.launch {
            try {
                // 发起网络请求
                val request = Request.Builder().url(testUrl).get().build()
                // execute blocks this coroutine's worker thread until the response headers arrive.
                val response = NetworkClient.okHttpClient.newCall(request).execute()
                // A non-2xx response ends the coroutine without writing the file or sending an
                // event.
                if (!response.isSuccessful) return@launch

                // 获取响应体并保存到本地文件
                response.body?.use { responseBody ->
                    val contentLength = responseBody.contentLength() // 获取文件的总长度
                    file.outputStream().use { fileOutputStream ->
                        val inputStream: InputStream = responseBody.byteStream()
                        val buffer = ByteArray(8 * 1024) // 设置缓冲区大小为 8KB
                        var totalBytesRead: Long = 0
                        var bytesRead: Int
                        // read returns -1 only at end of stream, so every chunk is copied until
                        // the body is exhausted.
                        while (inputStream.read(buffer).also { bytesRead = it } >= 0) {
                            fileOutputStream.write(buffer, 0, bytesRead) // 将读取的数据写入文件
                            totalBytesRead += bytesRead // 更新总下载字节数

                            val progress = totalBytesRead / contentLength // 计算下载进度
                            // The first chunk clears readyToReport and starts a child coroutine,
                            // and later chunks skip this block while the flag stays false, so the
                            // copy loop is not held up by reporting.
                            if (readyToReport.get()) {
                                readyToReport.set(false)
                                // The child runs in the download's scope, so the outer launch does
                                // not complete until the child finishes.
                                launch {
                                    delay(1000)
                                    count++
                                    js.put("p", totalBytesRead / 1_000) // 单位kb/s
                                    if (totalBytesRead != 0L) {
                                        SHEvent.sendActionEventSimple(
                                            "10090",
                                            BuryUtils.createBean("0", "0", "0", ""), js.toString()
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
