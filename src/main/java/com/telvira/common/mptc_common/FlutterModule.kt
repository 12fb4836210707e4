/*
 * Starts the shared Flutter engine through FlutterBoost and links it with the app's Actions router
 * in both directions. init runs only in the main process. It stores the application and init info,
 * sets up FlutterBoost with the Dart entrypoint arguments, then installs the action extend
 * handler. The FlutterBoost delegate sends Flutter's page requests either to a
 * FlutterBoostActivity container on the cached engine or to native routes through Actions. The
 * extend handler sends router paths to Flutter through MptcCommonPlugin. initInfo is stored before
 * setup because it is serialized into the entrypoint arguments.
 */
package com.telvira.common.mptc_common

import android.app.Application
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.FlutterBoostSetupOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.sohu.action_core.Actions
import com.sohu.action_core.Postcard
import com.sohu.shdataanalysis.utils.ProcessUtil

import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

object FlutterModule {

    /**
     * Set by init only in the main process; in any other process it stays null.
     */
    var app: Application? = null
    var initInfo: MutableMap<String, String>? = null
    var onError: ((String, String) -> Unit)? = null

    /**
     * Lets Flutter claim router paths: checkAction asks whether Flutter handles a path, and
     * navigate runs that path on the Flutter side.
     */
    private fun initAction() {
        Actions.setExtendHandler(object : Actions.ExtendHandler {
            override fun checkAction(path: String, result: (Boolean) -> Unit) {
                MptcCommonPlugin.checkFlutterAction(path) {
                    result.invoke(it)
                }
            }

            override fun navigate(
                context: Context?,
                postcard: Postcard,
                result: (Int, Map<String, Any?>) -> Unit
            ) {
                // Copies each params entry into a plain map so it can be passed to Flutter.
                val map = mutableMapOf<String, Any?>()
                for (key in postcard.params.keySet()) {
                    map[key] = postcard.params[key]
                }
                // A null data result from Flutter is replaced with an empty map, so the router
                // callback always receives a map.
                MptcCommonPlugin.invokeFlutterAction(postcard.path, map) { code, data ->
                    result.invoke(code, data ?: emptyMap())
                }
            }
        })
    }

    private fun <T : FlutterBoostActivity?> initFlutterBoost(
        application: Application,
        appType: Int,
        dark: Boolean,
        isDebug: Boolean,
        isTest: Boolean,
        containerClazz: Class<T>? = null
    ) {
        val b = FlutterBoostSetupOptions.Builder()
        // The arguments are positional: appType, dark, initInfo as JSON, isDebug, isTest. For
        // example, init(app, c) passes ["0", "false", "{}", "false", "false"], since a null
        // initInfo is serialized as an empty map.
        val options = b.dartEntrypointArgs(
            listOf(
                appType.toString(),
                dark.toString(),
                Gson().toJson(initInfo ?: mutableMapOf<String, String>()),
                isDebug.toString(),
                isTest.toString()
            )
        ).build()

        FlutterBoost.instance().setup(application, object : FlutterBoostDelegate {
            override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
                // The container defaults to AndroidEndActivity. destroyEngineWithActivity(false)
                // keeps the cached engine alive after the page closes, so later pages reuse it.
                val intent = FlutterBoostActivity.CachedEngineIntentBuilder(
                    containerClazz ?: AndroidEndActivity::class.java
                ).backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                    .destroyEngineWithActivity(false)
                    .uniqueId(options.uniqueId())
                    .url(options.pageName())
                    .urlParams(options.arguments())
                    .build(FlutterBoost.instance().currentActivity())
                FlutterBoost.instance().currentActivity().startActivity(intent)
            }

            override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
                val context = FlutterBoost.instance().currentActivity()
                val router = Actions.build(options.pageName())
                // The router receives the current activity when it is an AppCompatActivity,
                // otherwise the application.
                if (context is AppCompatActivity) {
                    router.withContext(context)
                } else {
                    router.withContext(context.application)
                }
                router.withParams(options.arguments())
                    .navigationWithRx()
                    .subscribe()
            }
        },
            { engine ->
                // Generated plugins are registered reflectively
                val instance = GeneratedPluginRegistrant::class.java
                val method = instance.getDeclaredMethod(
                    "registerWith",
                    FlutterEngine::class.java
                )
                // A null receiver is passed because registerWith is called as a static method.
                // Once the plugins are registered, the dark flag is sent through the dark_mode
                // action.
                method.invoke(null, engine)
                updateNightModel(dark)
            },
            options
        )
    }

    private fun isMainProcess(application: Application): Boolean {
        val procName = ProcessUtil.getProcessName(application)
        // A process name that cannot be read counts as not the main process.
        return if (procName != null && application.packageName == procName) {
            true
        } else {
            false
        }
    }

    private fun updateNightModel(night: Boolean) {
        // The flag travels as the string "true" or "false".
        val router = Actions.build("sohu://com.telvira.common/dark_mode")
            .withString("dark", "$night")
        router.navigationWithoutResult()
    }

    fun <T : FlutterBoostActivity?> init(
        app: Application,
        c: Class<T>? = null
    ) {
        // Uses appType 0, light mode, non-debug, non-test and no initInfo.
        init(app, 0, false, false, false, c)
    }

    fun <T : FlutterBoostActivity?> init(
        app: Application,
        appType: Int,
        dark: Boolean,
        isDebug: Boolean,
        isTest: Boolean,
        containerClazz: Class<T>? = null,
        initInfo: MutableMap<String, String>? = null
    ) {
        // Returns early, so secondary processes never set up FlutterBoost or the action handler.
        if (!isMainProcess(app)) return
        FlutterModule.app = app
        FlutterModule.initInfo = initInfo
        initFlutterBoost(app, appType, dark, isDebug, isTest, containerClazz)
        // Installed after FlutterBoost setup, so action paths are forwarded only once the engine
        // has been configured.
        initAction()
    }
}
