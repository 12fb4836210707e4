/*
 * Routes a push-notification click to MainActivity: onCreate shows an empty layout, then
 * handleIntent resolves a target Uri from the launching intent and starts MainActivity with it
 * before finishing. The Uri comes from the "jiguang_channel_action" extra when that is non-empty.
 * Otherwise the intent's data string, or the "JMessageExtra" extra, is parsed as JSON, and the
 * "action" inside its "n_extras" object becomes the Uri. That Uri's query parameters are packed
 * into a click-event map sent to the Flutter PushPlugin, or saved to shared preferences when
 * dispatch throws.
 */
package com.sohu.mobile

import com.live.common.basemodule.activity.BaseActivity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import org.json.JSONException
import org.json.JSONObject
import push.PushPlugin

/**
 * 处理极光推送通知点击的中转页面
 */
class JiGuangPushActivity : BaseActivity() {

    /**
     * Only saveNoticeMapData logs with this tag; the other logs pass a fixed literal tag.
     */
    val tag = "JiGuangPushActivity"

    /**
     * Runs once from onCreate; a null result still starts MainActivity, just without data.
     */
    fun handleIntent() {
        val clickedUri = getUriFromIntent(intent)
        jumpToMainActivity(clickedUri)
    }

    /**
     * Returns null when the intent is null or no JSON source is found; a JSONException is caught,
     * and whatever uri was set before it is returned.
     */
    fun getUriFromIntent(intent: Intent?): Uri? {
        if (intent == null) {
            Log.i("zhangsan", "getUri return null, for the intent is null")
            return null
        }
        var uri: Uri? = null
        Log.i("zhangsan", "intent: $intent")
        var data: String?
        try {
            // A non-empty action here wins outright, so the JSON branch and the plugin event are
            // both skipped.
            val action: String? = intent.getStringExtra("jiguang_channel_action")
            if (!TextUtils.isEmpty(action)) {
                uri = Uri.parse(action)
            }

            // 1. 提取所有扩展字段
            val channelId = intent.getStringExtra("jiguang_channel_id")
            var channelType = intent.getStringExtra("jiguang_channel_type")
            val msgId = intent.getStringExtra("msg_id")
            val romType = intent.getStringExtra("rom_type")

            if (uri == null) {
                data = intent.data?.toString()
                // The extras fallback is used only when the intent carries no data string or an
                // empty one.
                if (data.isNullOrEmpty() && intent.extras != null) {
                    data = intent.extras?.getString("JMessageExtra")
                }
                if (data != null) {
                    Log.i("zhangsan", "uri不为空，收到的数据data: $data")
                    val json = JSONObject(data)
                    val channelId = json.optString("n_channel_id", "")
                    val msgId = json.optString("msg_id", "")
                    val romType = json.optString("rom_type", "")
                    val nTitle = json.optString("n_title", "")
                    val nContent = json.optString("n_content", "")
                    // 2. 解析 n_extras 字段中的 extra 参数
                    val nExtras = json.optString("n_extras", "")
                    // n_extras must itself hold a JSON object; when it is absent, optString yields
                    // "" and this constructor throws, so the outer catch returns uri, still null,
                    // and no event is sent.
                    val extrasJson = JSONObject(nExtras)
                    uri = Uri.parse(extrasJson.optString("action", ""))
                    val id = extrasJson.optString("id", "")
                    // Replaces the value read from the jiguang_channel_type extra.
                    channelType = extrasJson.optString("type", "")

                    //从uri提取以下参数
                    var pushTitle = ""
                    var pushSubTitle = ""
                    var scm = ""
                    var url = ""
                    var pushType = 0

                    if (uri != null) {
                        pushTitle = uri.getQueryParameter("push_title") ?: ""
                        pushSubTitle = uri.getQueryParameter("push_sub_title") ?: ""
                        scm = uri.getQueryParameter("scm") ?: ""
                        url = uri.getQueryParameter("url") ?: ""

                        // For example, push_type=3 gives 3, and push_type=abc gives 0 through
                        // toIntOrNull.
                        val pushTypeStr = uri.getQueryParameter("push_type")
                        if (!pushTypeStr.isNullOrEmpty()) {
                            // 优先使用 push_type 参数
                            pushType = pushTypeStr.toIntOrNull() ?: 0
                        } else {
                            // 兼容从action中读取
                            val actionJson = uri.getQueryParameter("action")
                            if (!actionJson.isNullOrEmpty()) {
                                // Fallback through a nested action Uri, for example a path
                                // "/push_type=5" is trimmed to "push_type=5" and yields 5; any
                                // other path leaves 0.
                                val actionUri = Uri.parse(actionJson)
                                val rawPath = actionUri.path
                                val trimmedPath = rawPath?.trimStart('/')
                                val actionPath = trimmedPath ?: ""

                                // 再尝试从 actionUri 的路径中提取 push_type=xxx
                                if (actionPath.startsWith("push_type=")) {
                                    val typeParam = actionPath.substringAfter("push_type=")
                                    pushType = typeParam.toIntOrNull() ?: 0
                                }
                            }
                        }
                    }

                    if (uri == null) {
                        uri = intent.data
                    }

                    // 3. 构造 Map 用于发送给 Flutter 插件
                    val map: MutableMap<String, Any?> = mutableMapOf<String, Any?>(
                        "messageId" to msgId,
                        "romType" to romType,
                        "channelId" to channelId,
                        "channelType" to channelType,
                        "action" to url,
                        "__jpush_event__" to "click",
                        "push_type" to pushType,
                        "push_title" to pushTitle,
                        "push_sub_title" to pushSubTitle,
                        "scm" to scm,
                    )
                    Log.i("zhangsan", "调用插件发送map数据${map}")
                    // 4. 尝试发送事件到 Flutter 插件
                    try {
                        // Any exception from requireInstance or dispatchEvent sends the map to
                        // local storage instead.
                        PushPlugin.requireInstance().dispatchEvent(map)
                    } catch (e: Exception) {
                        // Flutter 插件未初始化时缓存到本地
                        Log.i("zhangsan", "Flutter 插件未初始化，缓存推送消息到 SP")
                        val jsonStr = JSONObject(map as Map<*, *>).toString()
                        // Stored under a single key, so each cached click replaces the previous
                        // one.
                        saveNoticeMapData(jsonStr)
                    }
                } else {
                    return null
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.i("zhangsan", "返回uri${uri}")
        return uri
    }

    /**
     * SINGLE_TOP lets a MainActivity already at the top of the task take this intent through
     * onNewIntent; finish then removes this routing screen.
     */
    fun jumpToMainActivity(uri: Uri?) {

        // 启动 MainActivity
        if (uri != null) {
            Log.i("zhangsan", ":跳转到指定的uri:${uri}")
        }
        // The uri, when present, is attached to this intent as its data.
        val intent = Intent(this@JiGuangPushActivity, MainActivity::class.java).apply {
            if (uri != null) {
                data = uri
            }
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent)
        finish()
    }

    fun saveNoticeMapData(data: String?) {
        // apply() writes asynchronously, so the method returns before the value reaches disk.
        getSharedPreferences("jiguang_push_prefs", MODE_PRIVATE)
            .edit()
            .putString("noticeMapData", data)
            .apply()
        Log.i(tag, "zhangsan：saveNoticeMapData: $data")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before handleIntent, which finishes this activity right away.
        setContentView(R.layout.activity_jiguang_full_empty)
        handleIntent()
    }

    companion object
}
