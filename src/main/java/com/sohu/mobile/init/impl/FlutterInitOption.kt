/*
 * Startup step that prepares the Flutter module. It collects device, user and app fields into a
 * string map, plus a JSON list of bundled Flutter modules. It then calls FlutterModule.init with
 * the environment code, night mode and the host activity class. Finally it installs an error hook
 * that turns Flutter error text into a Throwable and reports it to crash reporting.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import android.os.Build
import android.util.Log

import com.core.utils.AppInfoUtils
import com.google.gson.JsonObject
import com.live.common.CommonApplication
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.debug.EnvState
import com.live.common.debug.EnvUtil
import com.live.common.init.AbsInitOption
import com.live.common.nightmode.NightManager
import com.live.common.util.BuildConfigUtils
import com.live.common.util.DeviceUtil
import com.live.common.util.SUVUtils
import com.telvira.common.mptc_common.FlutterModule
import com.sohu.mobile.flutter.SMFlutterActivity

import com.tencent.bugly.crashreport.CrashReport

import java.util.Locale

/**
 * Flutter
 */
class FlutterInitOption : AbsInitOption() {
    /**
     * The first match in order wins, and BRAND is uppercased before the checks. For example,
     * "samsung" becomes "SAMSUNG" and gives "9", while a brand matching none of the names gives
     * "11".
     */
    private fun getBrandCode(): String {
        val brand = Build.BRAND
        val uppercase = brand.uppercase(Locale.getDefault())
        return when {
            uppercase.contains("HUAWEI") -> "2"
            uppercase.contains("XIAOMI") -> "3"
            uppercase.contains("REDMI") -> "4"
            uppercase.contains("HONOR") -> "5"
            uppercase.contains("VIVO") -> "6"
            uppercase.contains("OPPO") -> "7"
            uppercase.contains("REALME") -> "8"
            uppercase.contains("SAMSUNG") -> "9"
            uppercase.contains("NUBIA") -> "10"
            else -> "11"
        }
    }

    override fun init(context: Application) {
        val map = HashMap<String, String>()
        // 系统
        map["os"] = "1"
        map["brand"] = getBrandCode()
        map["appId"] = "1"
        map["appVersion"] = BuildConfigUtils.flavor
        map["version"] = CommonApplication.VERSION_2.toString()
        map["did"] = SUVUtils.getOrCreateSuv()
        // Without a logged-in user, the userId is an empty string.
        map["userId"] = SHMUserInfoUtils.getUserInfo()?.userId ?: ""
        map["token"] = SHMUserInfoUtils.getAccessToken()
        map["appName"] = DeviceUtil.getInstance().getAppName()
        map["ua"] = AppInfoUtils.getUserAgent()
        map["from"] = "1"
        map["mid"] = ""
        map["pid"] = ""
        map["realOS"] = "Android"
        map["realAppId"] = "100015"
        map["realBrand"] = Build.BRAND
        // 底部tab的高度
        map["bottomBarHeight"] = "50"
        // Prod maps to 0, Alpha to 1 and Test to 2. The same number feeds both appType and isTest,
        // so isTest is true only in Test. Because the when has no else branch, adding a new
        // EnvState case will stop this from compiling.
        val environment = when (EnvUtil.currentEnv()) {
            EnvState.Prod -> 0
            EnvState.Alpha -> 1
            EnvState.Test -> 2
        }
        // 我的feed，动态啊等flutter页面的功能
        val moduleJson = JsonObject().apply {
            // Each key is a module name, and each value is the zip file the module starts from.
            // The JSON object is serialised to a string because the map only holds strings.
            addProperty("dynamic_viewpoint", "dynamic_viewpoint-4.0.4.zip")
            addProperty("error_config", "error_config-2.0.2.zip")
            addProperty("flutter_dynamic_create_blog", "flutter_dynamic_create_blog-2.1.0.zip")
            addProperty("my_follow_feed", "my_follow_feed-4.0.3.zip")
        }.toString()
        map["defaultModule"] = moduleJson
        FlutterModule.init(
            app = context,
            appType = environment,
            dark = NightManager.getInstance().isNightMode(),
            isDebug = false,
            isTest = environment == 2,
            containerClazz = SMFlutterActivity::class.java,
            initInfo = map,
        )
        FlutterModule.onError = { errorInfo, stackInfo ->
            val throwable = Throwable(errorInfo)
            try {
                val stackArray =
                    stackInfo?.split("\n")?.map { StackTraceElement(it, "", "", 0) }?.toTypedArray()
                throwable.stackTrace = stackArray ?: emptyArray()
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            }
            CrashReport.postCatchedException(throwable)
            Log.e("FlutterError", throwable.toString())
        }
    }

    override fun getName(): String {
        return "flutter"
    }
}
