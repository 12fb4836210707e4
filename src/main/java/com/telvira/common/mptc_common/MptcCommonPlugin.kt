/*
 * Bridges Dart and the Android host over three channels kept in the companion: a method channel
 * and an init channel, both dispatched to onMethodCall, and an event channel that streams asset
 * bytes. Incoming calls check or run native actions, forward analytics reports decoded from JSON,
 * build spm strings, relay crashes, return init info and request permissions, each answering
 * through the Result it was given. In the other direction, checkFlutterAction and
 * invokeFlutterAction post onto the main thread and call Dart over the same method channel. Only
 * the instance that installed the channels on attach releases them on detach.
 */
package com.telvira.common.mptc_common

import android.app.Activity
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.hjq.permissions.XXPermissions
import com.idlefish.flutterboost.FlutterBoost
import com.sohu.action_core.Actions
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.GlobalBuryManager
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.SPMUtils
import com.sohu.shdataanalysis.pub.bean.BuryPointBean
import com.sohu.shdataanalysis.pub.bean.PageInfoBean
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.io.InputStream

class MptcCommonPlugin: FlutterPlugin, MethodCallHandler, EventChannel.StreamHandler {

  /**
   * True only for the instance that installed at least one of the shared companion channels;
   * onDetachedFromEngine checks it so that a non-owning engine detaching leaves the owner's
   * channels in place.
   */
  private var ownsChannels = false

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    var newMethodChannel: MethodChannel? = null
    var newInitChannel: MethodChannel? = null
    var newEventChannel: EventChannel? = null
    // If creating the main channel fails, it stays null, and the init and event channels below are
    // then not created either.
    try {
      newMethodChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "channel_mptc_channel")
    } catch (e: Exception) {
    }

    if(newMethodChannel != null) {
      try {
        newInitChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "channel_mptc_init_channel")
        newEventChannel = EventChannel(flutterPluginBinding.binaryMessenger, "channel_mptc_event_channel")
      } catch (e: Exception) {
      }
    }

    // Channels live in the companion, so the first engine to attach keeps them until it detaches;
    // meanwhile later engines get no handler and calls from Dart through this class go to that engine only.
    if(newMethodChannel != null && methodChannel == null) {
      methodChannel = newMethodChannel
      ownsChannels = true
      methodChannel?.setMethodCallHandler(this)
    }

    if(newEventChannel != null && eventChannel == null) {
      eventChannel = newEventChannel
      ownsChannels = true
      eventChannel?.setStreamHandler(this)
    }

    if(newInitChannel != null && initChannel == null) {
      initChannel = newInitChannel
      ownsChannels = true
      initChannel?.setMethodCallHandler(this)
    }
  }

  /**
   * The engine that owns the channels releases them on detach, so a later attach replaces them.
   */
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    if(ownsChannels) {
      methodChannel?.setMethodCallHandler(null)
      eventChannel?.setStreamHandler(null)
      initChannel?.setMethodCallHandler(null)
      methodChannel = null
      eventChannel = null
      initChannel = null
      ownsChannels = false
    }
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    // native_action_check replies with whatever Actions.matches returns for the given action
    // string.
    if (call.method == "native_action_check") {
      val action = call.argument<String>("action")
      result.success(Actions.matches(action))
    } else if (call.method == "native_action_invoke") {
      val action = call.argument<String>("action")
      val params = call.argument<Map<String, Any>>("params")
      val fromUniqueId = call.argument<String>("__param__uniqueId__")
      // A missing action fails the call, with the message passed as the error code, before any
      // postcard is built.
      if(action == null) {
        result.error("action can not be null", null, null)
        return
      }
      val postcard = Actions.build(action)
      // The uniqueId names the FlutterBoost container that made the call, and an Activity derived
      // from it, or a View's Context, becomes the postcard context. An unknown container type or a
      // null activity leaves no context set.
      if(!TextUtils.isEmpty(fromUniqueId)) {
        val container = FlutterBoost.instance().findContainerById(fromUniqueId)
        if (container is Activity) {
          postcard.withContext(container)
        } else if (container is androidx.fragment.app.Fragment) {
          container.activity?.let {
            postcard.withContext(it)
          }
        } else if (container is android.app.Fragment) {
          container.activity?.let {
            postcard.withContext(it)
          }
        } else if (container is View) {
          container.context?.let {
            postcard.withContext(it)
          }
        }
      }
      if(params != null) {
        postcard.withParams(params)
      }
      // The Result is not answered here; PostResultCallback answers it later, when the navigation
      // emits its PostResult.
      postcard.navigationWithRx().subscribe(PostResultCallback(result))
    }
    else if (call.method == "report_pv") {
      // If currentBury is empty, nothing is reported, but the call still succeeds. Otherwise the
      // parsed bean is rebuilt with createBeanWithScm before use.
      val lastViewTime = call.argument<String>("timestamp")
      val currentViewTime = call.argument<String>("logTime")
      val pageInfoBeanStr = call.argument<String>("pageInfoBean")
      val currentBuryStr = call.argument<String>("currentBury")
      val pageInfoBean = Gson().fromJson(pageInfoBeanStr, PageInfoBean::class.java)
      val currentBury = if(TextUtils.isEmpty(currentBuryStr)) null else Gson().fromJson(currentBuryStr, BuryPointBean::class.java).let { BuryUtils.createBeanWithScm(it.spmB, it.spmC, it.spmD, it.scm, it.pvId) }
      if (currentBury != null) {
        // The page view goes out with spmC and spmD forced to "0". The global bean set next keeps
        // the full spmC and spmD, and later report_ev calls read this page's info from it.
        SHEvent.sendPvEvent(
          lastViewTime, currentViewTime, pageInfoBean, BuryUtils.createBeanWithScm(
            currentBury.spmB,
            "0",
            "0",
            currentBury.scm,
            currentBury.pvId
          )
        )
        //设置当前pv对应的曝点
        GlobalBuryManager.setGlobalBean(
          BuryUtils.createBeanWithSpm(
            currentBury.spmB,
            currentBury.spmC,
            currentBury.spmD,
            currentBury.scm,
            pageInfoBean,
            currentBury.spm,
            currentBury.pvId
          )
        )
      }
      result.success(true)
    }
    else if (call.method == "report_ev") {
      val pageInfoBeanStr = call.argument<String>("pageInfoBean")
      val currentBuryStr = call.argument<String>("currentBury")
      val currentBury = if(TextUtils.isEmpty(currentBuryStr)) null else Gson().fromJson(currentBuryStr, BuryPointBean::class.java).let { BuryUtils.createBeanWithScm(it.spmB, it.spmC, it.spmD, it.scm, it.pvId) }
      if (currentBury != null) {
        val pageInfoBean = Gson().fromJson(pageInfoBeanStr, PageInfoBean::class.java)
        // 曝点公共逻辑
        val um3Bean = GlobalBuryManager.getGlobalBean()
        SHEvent.sendEvWithPages(
          pageInfoBean, null,
          um3Bean?.pageInfoBean, currentBury
        )
      }
      result.success(true)
    }
    else if (call.method == "report_event") {
      val actionCode = call.argument<String>("acode")
      val pageInfoBeanStr = call.argument<String>("pageInfoBean")
      val currentBuryStr = call.argument<String>("currentBury")
      val currentBury = if(TextUtils.isEmpty(currentBuryStr)) null else Gson().fromJson(currentBuryStr, BuryPointBean::class.java).let { BuryUtils.createBeanWithScm(it.spmB, it.spmC, it.spmD, it.scm, it.pvId) }
      val aext = call.argument<String>("aext")
      if (currentBury != null) {
        val pageInfoBean = Gson().fromJson(pageInfoBeanStr, PageInfoBean::class.java)
        // aext is passed through as a raw string, while pageInfoBean and currentBury are decoded
        // from JSON with Gson.
        SHEvent.sendActionEventWithPage(
          actionCode,
          currentBury,
          pageInfoBean,
          aext
        )
      }
      result.success(true)
    }
    else if (call.method == "focus_component") {
      val spmC = call.argument<String>("spmC")
      val spmD = call.argument<String>("spmD")
      val scm = call.argument<String>("scm")
      result.success(true)
    }
    else if (call.method == "get_spm") {
      result.success(SPMUtils.buildSpm(call.argument<String>("spmB"),call.argument<String>("spmC"), call.argument<String>("spmD")))
    } else if (call.method == "report_crash") {
      // The crash reaches the host only if FlutterModule.onError is set, and the call succeeds
      // either way.
      FlutterModule.onError?.let {
        it(call.argument<String>("message"), call.argument<String>("detail"))
      }
      result.success(true)
    } else if (call.method == "method_get_init_info") {
      result.success(FlutterModule.initInfo)
    } else if (call.method == "request_permission") {
      try {
        // A permission request needs a foreground Activity. Without one, and for an unknown code
        // or any exception, Dart gets permissionStatus false rather than an error.
        var activity = FlutterBoost.instance().currentActivity()
        if (activity == null) {
          result.success(mapOf<String, Boolean>("permissionStatus" to false))
          return
        }
        var permission = call.argument<Int>("permission")
        var permissionString: String? = null
        // Code 1 maps to WRITE_EXTERNAL_STORAGE and code 2 to CAMERA. Any other value, including a
        // missing argument, leaves permissionString null.
        when(permission) {
          1 -> {
            permissionString = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
          }
          2 -> {
            permissionString = android.Manifest.permission.CAMERA
          }
        }
        if(permissionString == null) {
          result.success(mapOf<String, Boolean>("permissionStatus" to false))
          return
        }
        // The Result is answered asynchronously by PermissionCallback once the request completes.
        XXPermissions.with(activity)
          .permission(permissionString)
          .unchecked()
          .request(
            PermissionCallback(result)
          )
      } catch (e: Exception) {
        result.success(mapOf<String, Boolean>("permissionStatus" to false))
      }
    } else {
      result.notImplemented()
    }
  }

  companion object {
    /**
     * Both outgoing calls post through this main-looper handler, so invokeMethod runs on the
     * platform thread that Flutter channels require, whatever thread the caller is on.
     */
    private val handler = android.os.Handler(Looper.getMainLooper())

    fun checkFlutterAction(action: String?, callback: (isExist: Boolean) -> Unit): Unit {
      handler.post {
        // If no channel is attached when the posted block runs, nothing is sent and the callback
        // is never called; the same holds for invokeFlutterAction.
        methodChannel?.invokeMethod("flutter_action_check", mapOf<String, String?>("action" to action), CheckFlutterActionResult(callback))
      }
    }

    fun invokeFlutterAction(action: String?, params: Map<String, Any?>, callback: (code: Int, data: Map<String, Any?>?) -> Unit): Unit {
      handler.post {
        methodChannel?.invokeMethod("flutter_action_invoke", mapOf<String, Any?>("action" to action, "params" to params), InvokeFlutterActionResult(callback))
      }
    }

    /**
     * These channels are shared by every plugin instance. The first engine to attach sets them,
     * and that same instance clears them on detach.
     */
    private var methodChannel: MethodChannel? = null
    private var eventChannel: EventChannel? = null
    private var initChannel: MethodChannel? = null
  }

  override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
    // Only a Map argument starts a stream; any other argument ends the stream at once.
    if(arguments !is Map<*, *>) {
      events?.endOfStream()
      return
    }
    val method  = arguments["method"]
    val fileName = arguments["fileName"]
    // The asset is streamed synchronously inside onListen, up to 1024 bytes per chunk, and the
    // stream ends only after the whole file has been read. For example, a 2500-byte asset could
    // arrive as chunks of 1024, 1024 and 452 bytes.
    if(method == "method_platform_asset") {
      var blockSize = 0;
      var inputStream: InputStream? = null;
      try {
        val data = ByteArray(1024);
        // A null app, or a missing or non-String fileName, throws here; the exception is caught
        // and printed, and the stream still ends below.
        inputStream = FlutterModule.app!!.assets.open(fileName as String)
        // the last read returns -1 and sends an empty chunk before the loop ends
        while (blockSize != -1) {
          blockSize = inputStream.read(data)
          // sliceArray copies the filled part of the buffer, so the next read into the same buffer
          // does not change chunks already sent.
          events?.success(data.sliceArray(0..blockSize - 1))
        }
      } catch (e: Exception) {
        e.printStackTrace();
      } finally {
        try {
          inputStream?.close();
        } catch (e: Exception) {
          e.printStackTrace();
        }
      }
    }
    events?.endOfStream()
  }

  override fun onCancel(arguments: Any?) {
  }
}
