/*
 * Connects a Flutter app to the JPush SDK. Calls on the method channel start push, return the
 * registration ID, or hand over a stored notification payload, and a second event channel carries
 * pushed data to Dart. onAttachedToEngine must run first, because it stores the application and
 * the static instance that the other calls use. Native code reaches the plugin through
 * requireInstance and calls dispatchEvent, which delivers on the main thread. The cold-launch
 * payload is read from shared preferences and removed on read, so each stored value is returned
 * once.
 */
package push

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import cn.jiguang.api.JCoreInterface
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class PushPlugin : FlutterPlugin, MethodCallHandler, EventChannel.StreamHandler {
    private lateinit var application: Application

    private lateinit var channel : MethodChannel
    /**
     * Set after the first initPush, so later calls skip JPushInterface.init for this plugin
     * object.
     */
    private var initialized = false
    private var eventSink: EventChannel.EventSink? = null

    private val prefsName = "jiguang_push_prefs"
    private val noticeMapKey = "noticeMapData"

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        instance = this
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_jiguang_push")
        channel.setMethodCallHandler(this)
        application = flutterPluginBinding.applicationContext as Application
        EventChannel(flutterPluginBinding.binaryMessenger, "flutter_jiguang_push_stream").setStreamHandler(this)
    }


    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "getColdLaunchPushMsg" -> {
                // Returns null when nothing is stored. Because a stored value is removed, a second
                // call in a row also returns null.
                result.success(consumeNoticeMapData(application))
            }
            "initPush" -> {
                println("初始化极光推送")
                JCollectionAuth.setAuth(application, true)

                // A repeat call only resumes a stopped push service and replies with the current
                // registration ID.
                if (initialized) {
                    if (JPushInterface.isPushStopped(application)) {
                        JPushInterface.resumePush(application)
                    }
                    println("已经初始化过了，跳过")
                    result.success(JPushInterface.getRegistrationID(application))
                    return
                }

                JPushInterface.setDebugMode(false)
                JCoreInterface.setWakeEnable(application, false)
                JPushInterface.init(application)

                val String = JPushInterface.getRegistrationID(application)
                initialized = true
                println("初始化成功，获得了registrationId：$String")
                result.success(String)
            }
            "getRegistrationId" -> {
                result.success(JPushInterface.getRegistrationID(application))
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    /**
     * dispatchEvent reads this sink, so events sent before Dart subscribes, or after onCancel, are
     * dropped rather than queued.
     */
    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
    }
    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    companion object {
        @Volatile private var instance: PushPlugin? = null

        /**
         * Throws a NullPointerException if called before any engine has attached the plugin.
         */
        fun requireInstance(): PushPlugin = instance!!
    }

    fun dispatchEvent(data: Map<String, Any?>) {
        println("tester: 准备发送事件: $data")
        // Captured once, so an onCancel between the null check and delivery cannot clear the sink
        // being used.
        val sink = eventSink
        if (sink == null) {
            println("tester: eventSink 为 null，事件已放入缓冲，等 Flutter 订阅后会下发")
            return
        }

        try {
            val deliver = {
                try {
                    sink.success(data)
                    println("tester: 事件已发送到 Flutter: $data")
                } catch (ex: Exception) {
                    println("tester: 事件发送失败: ${ex.message}")
                    ex.printStackTrace()
                }
            }

            // Event sinks must be called on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver()
            } else {
                Handler(Looper.getMainLooper()).post { deliver() }
            }
        } catch (ex: Exception) {
            println("tester: 事件发送失败: ${ex.message}")
            ex.printStackTrace()
        }
    }

    fun consumeNoticeMapData(context: Context): String? {
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val jsonString = prefs.getString(noticeMapKey, null)
        if (jsonString != null) {
            // apply writes the removal in the background, while the string already read is
            // returned at once.
            prefs.edit().remove(noticeMapKey).apply()
            println("tester： getNoticeMapData: $jsonString")
        }
        return jsonString
    }
}
