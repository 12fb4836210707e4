/*
 * Builds the Accept-Language and User-Agent header values from the default locale and device build
 * data. Each public property reads a lazy holder, so the values are computed on first access and
 * kept for the life of the process, even if the locale changes later. buildUserAgent first tries a
 * format string from the framework's resources through reflection. It falls back to a fixed format
 * when that fails.
 */
package com.core.network.newer.interceptors

import android.os.Build
import android.text.TextUtils
import com.core.network.newer.net.NetworkModule
import java.util.Locale

/**
 * 功能说明: 通用的header 如 userAgent，Accept-Language...
 */
object CommonHeader {

    val userAgent: String
        get() = userAgentLazy.value

    val acceptLanguage: String
        get() = acceptLanguageLazy.value

    private val userAgentLazy = lazy {
        buildUserAgent()
    }

    /**
     * Example: locale zh_CN gives "zh-CN,zh;q=0.8". A locale with no country gives just the
     * language, such as "zh", with no quality suffix.
     */
    private val acceptLanguageLazy = lazy {
        val locale = Locale.getDefault()
        val language = locale.language
        val country = locale.country
        val sb = StringBuilder(language)
        if (country.isNotEmpty()) {
            sb.append('-').append(country).append(',').append(language)
            sb.append(";q=0.8")
        }
        sb.toString()
    }

    fun buildUserAgent(): String {

        // 初始化UA的固定部分
        var userAgentFormat: String? = null
        // Any reflection failure, or a missing resource, is swallowed and leaves the format null,
        // so the fallback below is used.
        try {
            val resClass = Class.forName("com.android.internal.R\$string")
            val idField = resClass.getDeclaredField("web_user_agent")
            val id = idField.get(null) as Int
            // When NetworkModule.application has not been set yet, this yields null and the
            // fallback format is used.
            userAgentFormat = NetworkModule.application?.getString(id)
        } catch (e: Exception) {
            // 获取失败时使用下方的默认格式
        }

        if (userAgentFormat.isNullOrEmpty()) {
            userAgentFormat = "Mozilla/5.0 (Linux; U; Android %s) AppleWebKit/533.1 (KHTML, like Gecko) Version/5.0 %sSafari/533.1"
        }

        val version = StringBuffer()

        val locale = Locale.getDefault()
        // 版本号
        var versionNum = Build.VERSION.RELEASE

        if (versionNum.isNotEmpty()) {
            version.append(versionNum)
        } else {
            version.append("1.0")
        }

        version.append("; ")
        val language = locale.language
        // Unlike Accept-Language, the language and country here are lowercased. For example, en_US
        // becomes "en-us".
        version.append(language.lowercase(locale))
        val country = locale.country
        if (!TextUtils.isEmpty(country)) {
            //有可能为空，因为获取不到
            version.append("-").append(country.lowercase(locale))
        }

        // The device model is added only on release builds, where the codename is "REL".
        if ("REL" == Build.VERSION.CODENAME) {
            val model = Build.MODEL
            if (model.isNotEmpty()) {
                version.append("; ").append(model)
            }
        }
        val id = Build.ID
        if (id.isNotEmpty()) {
            version.append(" Build/").append(id)
        }

        // The version block fills the first %s and "Mobile " fills the second. For example, the
        // fallback gives "Mozilla/5.0 (Linux; U; Android 13; en-us; Pixel Build/TQ3A)
        // AppleWebKit/533.1 (KHTML, like Gecko) Version/5.0 Mobile Safari/533.1".
        return java.lang.String.format(userAgentFormat, version, "Mobile ")
    }
}
