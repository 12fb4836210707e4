/*
 * Shares a link to the app named by appPackageName by launching a custom-scheme URL, or opens
 * downloadUrl when that app is missing. registerApp must run first, because it fills the single
 * sharedInfo and sets registered, which share checks before anything else. share validates its
 * input, buildSchemaUrl sets the type and token, buildParamsJson orders the fields, and
 * toJsonString serializes them into the URL-encoded more parameter. Results are Int codes, not
 * exceptions.
 */
package com.sohu.sohuvideoshare

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object SohuVideoShareSDK {

    private const val TAG = "SohuVideoShareSDK"
    /**
     * Only registerApp sets this flag, and nothing here clears it, so once true it stays true for
     * the process.
     */
    private var registered: Boolean = false
    //去到搜狐视频的包名
    private const val appPackageName: String = "com.sohu.sohuvideo"
    //未安装搜狐视频，去到下载页链接
    private const val downloadUrl = "https://tv.sohu.com/s/m/download/index.html?noopenapp=1"

    private val appIdKey = "appId"
    private val tokenKey = "token"
    private val sourceNameKey = "sourceName"
    private val sourceIconKey = "sourceIcon"
    private val typeKey = "type"
    private val shareMethodKey = "shareMethod"


    private val linkTitleKey: String = "linkTitle"
    private val coverUrlKey: String = "coverUrl"
    private val jumpUrlKey: String = "jumpUrl"
    private val actionUrlKey: String = "actionUrl"

    private val sourceAppKey: String = "sourceApp"

    /**
     * The one shared instance: registerApp overwrites it, and every link share rewrites its type
     * and token.
     */
    private val sharedInfo :ShareBasicInfo = ShareBasicInfo()

    /**
     * The listener always receives the current flag, so an early return reports false only if no
     * earlier registration succeeded.
     */
    @Synchronized
    @JvmStatic
    fun registerApp(
        context: Context?,
        appId: String?,
        appKey: String?,
        sourceName: String?,
        sourceIcon: String?,
        authListener: IAuthenticationListener?
    ) {
        if (context == null) {
            authListener?.onAuthentication(registered)
            return
        }

        var wasMap = registered

        val packageName: String = ShareUtil.getPackageName(context)
        if (TextUtils.isEmpty(packageName)) {
            authListener?.onAuthentication(registered)
            return
        }

        // Null arguments become empty strings, so registration still succeeds, but share later
        // returns 4 for an empty appId, appKey or sourceName.
        sharedInfo.apply {
            this.appId = appId ?: ""
            this.appKey = appKey ?: ""
            this.sourceName = sourceName ?: ""
            this.sourceIcon = sourceIcon ?: ""
            this.sourceApp = "sohuvideo_$packageName"
        }

        registered = true
        authListener?.onAuthentication(registered)
    }

    // Result codes: 1 launched, 2 app not installed, 3 not registered, 4 invalid parameters, 5 failure
    @JvmStatic
    fun share(context: Context?, shareType: Int, messageObject: ShareMessageObject?): Int {
        //不满足调用条件error
        if (!registered) {
            // This check comes first, so an unregistered caller gets 3 even when every other
            // argument is invalid.
            return 3
        }

        if (context == null || messageObject == null || TextUtils.isEmpty(sharedInfo.appId) || TextUtils.isEmpty(sharedInfo.appKey) || TextUtils.isEmpty(sharedInfo.sourceName)) {
            return 4
        }

        // Only types 1 and 2 pass; for example, shareType 3 returns 4.
        if (shareType != 2 && shareType != 1) {
            return 4
        }

        try {
            //安装搜狐视频直接跳转，不计结果状态
            if (ShareUtil.isPackageInstalled(context, appPackageName)) {
                // The URL stays empty for any message that is not a ShareLinkMessageObject, so the
                // check below returns 4.
                var schemaUrl: String = ""
                if (messageObject is ShareLinkMessageObject) {
                    //linkTitle coverUrl jumpUrl不能为空
                    if (TextUtils.isEmpty(messageObject.linkTitle) ||
                        TextUtils.isEmpty(messageObject.coverUrl) ||
                        TextUtils.isEmpty(messageObject.jumpUrl)) {
                            return 4
                        }
                    schemaUrl = buildSchemaUrl(shareType, messageObject)
                }

                if (TextUtils.isEmpty(schemaUrl)) {
                    return 4
                }
                val uri = Uri.parse(schemaUrl)
                // If startActivity throws, the catch below turns that into 5.
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                return 1
            }
            else {
                Toast.makeText(context, "您未安装搜狐视频", Toast.LENGTH_SHORT).show()
                val uri = Uri.parse(downloadUrl)
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                return 2
            }

        } catch (e: Exception) {

        }

        // This line is reached only after a caught exception, such as a failed launch or an
        // encoding error.
        return 5
    }

    //构造调用链接
    @Throws(UnsupportedEncodingException::class)
    private fun buildSchemaUrl(shareType: Int, messageObject: ShareLinkMessageObject): String {
        // Writes into the shared sharedInfo, so the latest share call's type feeds both the token
        // and the JSON.
        sharedInfo.type = shareType
        // For example, appKey k, sourceName s and type 2 hash the string
        // appKey=k&sourceName=s&type=2; appId is not part of it.
        sharedInfo.token = Md5Util.md5("appKey=${sharedInfo.appKey}&sourceName=${sharedInfo.sourceName}&type=${sharedInfo.type}")

        // Replaces the caller's title with its encoded form, and the whole JSON is encoded again
        // below, so the title ends up encoded twice.
        messageObject.linkTitle = URLEncoder.encode(messageObject.linkTitle, "UTF-8")

        // Encoding keeps the JSON's quotes, braces and commas from breaking the query string.
        val param = URLEncoder.encode(buildParamsJson(sharedInfo, messageObject), "UTF-8")
        return "sohuvideo://action.cmd?action=7.0&more=$param"
    }

    //拼接参数
    private fun buildParamsJson(shareBasicInfo: ShareBasicInfo, shareLinkMessage: ShareLinkMessageObject): String {
        // Insertion order fixes the key order in the JSON: basic fields first, then link fields.
        val paramsMap = LinkedHashMap<String, Any?>()
        paramsMap.put(appIdKey, shareBasicInfo.appId)
        paramsMap.put(tokenKey, shareBasicInfo.token)
        paramsMap.put(sourceNameKey, shareBasicInfo.sourceName)
        paramsMap.put(sourceIconKey, shareBasicInfo.sourceIcon)
        paramsMap.put(typeKey, shareBasicInfo.type)
        paramsMap.put(shareMethodKey, shareBasicInfo.shareMethod)
        paramsMap.put(sourceAppKey, shareBasicInfo.sourceApp)

        paramsMap.put(linkTitleKey, shareLinkMessage.linkTitle)
        paramsMap.put(coverUrlKey, shareLinkMessage.coverUrl)
        paramsMap.put(jumpUrlKey, shareLinkMessage.jumpUrl)
        paramsMap.put(actionUrlKey, shareLinkMessage.actionUrl)

        return toJsonString(paramsMap)
    }

    /**
     * Builds a flat JSON object by hand; for example, type 1 and sourceName ab give
     * {"type":1,"sourceName":"ab"}.
     */
    private fun toJsonString(paramsMap: Map<String, Any?>): String {
        val builder = java.lang.StringBuilder()
        var first = true
        builder.append("{")
        for ((key, value) in paramsMap) {
            if (!first) builder.append(",")
            builder.append("\"$key\":")
            if (value is String) {
                // escape backslashes and quotes so values cannot break out of the JSON string
                val strVal = value.replace("\\", "\\\\").replace("\"", "\\\"")
                builder.append("\"$strVal\"")
            } else if (value is Number || value is Boolean) {
                // Numbers and booleans are written bare, so type and shareMethod appear as JSON
                // numbers.
                builder.append(value)
            } else if (value == null) {
                // A null field becomes the JSON literal null, not an empty string.
                builder.append("null")
            } else {
                // Any other type is quoted through toString, without the escaping that strings
                // get.
                val strVal = value.toString()
                builder.append("\"$strVal\"")
            }
            first = false
        }
        builder.append("}")
        return builder.toString()
    }

    //是否注册成功
    fun isRegistered(): Boolean {
        return registered
    }

}
