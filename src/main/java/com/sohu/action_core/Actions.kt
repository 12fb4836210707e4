package com.sohu.action_core

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import com.sohu.action_annotation.ActionMeta
import com.sohu.action_core.callback.InterceptorCallback
import com.sohu.action_core.implments.InterceptorImpl
import com.sohu.action_core.navigators.ActivityNavigator
import com.sohu.action_core.navigators.DeprecatedActivityNavigator
import com.sohu.action_core.navigators.DialogNavigator
import com.sohu.action_core.navigators.ExtendNavigator
import com.sohu.action_core.navigators.INavigator
import com.sohu.action_core.navigators.ServiceNavigator
import com.sohu.action_core.service.AbsService
import com.sohu.action_core.template.IActionGroup
import com.sohu.action_core.template.IActionRoot
import com.sohu.action_core.template.IInterceptorGroup
import com.sohu.action_core.thread.DefaultPoolExecutor
import java.lang.reflect.InvocationTargetException

object Actions {

    private const val TAG = "Actions"

    @JvmStatic
    private fun doSetResult(target: Any?, resultCode: Int, data: Intent?) {
        // A null target is ignored without any error.
        if (target == null) {
            return
        }
        // The order of the branches decides the navigator for a target that matches more than one
        // type. Only this method has an ExtendHandler branch; getParams does not.
        val navigator = when (target) {
            is Activity -> {
                navigators[ActionMeta.Type.ACTIVITY]
            }
            is Dialog -> {
                navigators[ActionMeta.Type.DIALOG]
            }
            is AbsService -> {
                navigators[ActionMeta.Type.SERVICE]
            }
            is ExtendHandler -> {
                navigators[ActionMeta.Type.EXTEND]
            }
            else -> null
        } ?: return
        navigator.setResult(target, resultCode, data)
    }

    /**
     * For "/news/detail", the group is the text between the leading character and the next slash,
     * which is "news".
     */
    private fun extractGroup(path: String): String? {
        // This check sits outside the try block, so an empty path or a path without a slash throws
        // to the caller.
        if (TextUtils.isEmpty(path) || !path.contains("/")) {
            throw RuntimeException(path + " : 不能提取group.")
        }
        return try {
            // If there is no second slash, as in "/news", indexOf returns -1 and substring throws;
            // the catch below then returns null.
            val defaultGroup = path.substring(1, path.indexOf("/", 1))
            if (TextUtils.isEmpty(defaultGroup)) {
                throw RuntimeException(path + " : 不能提取group.")
            } else {
                defaultGroup
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun init(app: Application) {
        mContext = app
        // Any failure below is only logged, so init never throws. Steps after the failing one are
        // skipped, and routes or interceptors may be missing.
        try {
            DefaultPoolExecutor.newDefaultPoolExecutor(5)
            // Navigators are created here from mContext, so the assignment above must come first.
            loadNavigators()
            loadRegisterInfos()
            // 初始化拦截器
            initInterceptor()
            printInitLog()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "初始化失败!", e)
        }
    }

    private fun initInterceptor() {
        InterceptorImpl.init(mContext?.applicationContext)
    }

    @JvmStatic
    fun inject(target: Any?) {
        // This is a no-op when the target has no navigator for its type or the navigator returns
        // no Intent.
        val params = getParams(target)
        if (params != null) {
            inject(target, params)
        }
    }

    /**
     * The named class must exist and have a public no-arg constructor. It adds its group-to-class
     * entries into Warehouse.groupsIndex.
     */
    private fun loadActionRoot(className: String) {
        (Class.forName(className).getConstructor().newInstance() as IActionRoot)
            .loadInto(Warehouse.groupsIndex)
    }

    private fun loadInterceptorGroup(className: String) {
        (Class.forName(className).getConstructor().newInstance() as IInterceptorGroup)
            .loadInto(Warehouse.interceptorsIndex)
    }

    private fun loadNavigators() {
        navigators[ActionMeta.Type.ACTIVITY] = ActivityNavigator(mContext)
        navigators[ActionMeta.Type.DIALOG] = DialogNavigator(mContext)
        navigators[ActionMeta.Type.SERVICE] = ServiceNavigator()
        navigators[ActionMeta.Type.EXTEND] = ExtendNavigator()
        deprecatedNavigator = DeprecatedActivityNavigator(mContext)
    }

    @Throws(
        PackageManager.NameNotFoundException::class,
        InterruptedException::class,
        ClassNotFoundException::class,
        NoSuchMethodException::class,
        IllegalAccessException::class,
        InvocationTargetException::class,
        InstantiationException::class
    )
    /**
     * If any class is missing, the calls after it do not run. The exception goes up to init, which
     * logs it.
     */
    private fun loadRegisterInfos() {
        loadInterceptorGroup("com.sohu.actions.ActionSdk_Interceptor_app")
        loadActionRoot("com.sohu.actions.ActionSdk_Root_login")
        loadActionRoot("com.sohu.actions.ActionSdk_Root_news")
        loadActionRoot("com.sohu.actions.ActionSdk_Root_usercenter")
        loadActionRoot("com.sohu.actions.ActionSdk_Root_common")
        loadActionRoot("com.sohu.actions.ActionSdk_Root_app")
        loadActionRoot("com.sohu.actions.ActionSdk_Root_mainpage")
        loadActionRoot("com.sohu.actions.ActionSdk_Root_mptc_common")
        loadActionRoot("com.sohu.actions.ActionSdk_Root_video")
        loadActionRoot("com.sohu.actions.ActionSdk_Root_dynamicpage")
    }

    @JvmStatic
    fun build(path: String?): Postcard {
        // Both null and empty paths are rejected before parsing.
        if (TextUtils.isEmpty(path)) {
            throw RuntimeException("路由地址无效!")
        }
        val postcard: Postcard
        try {
            val uri = Uri.parse(path)
            val realPath = uri.scheme + "://" + uri.authority + uri.path
            postcard = Postcard(realPath, "default_group")
            val queryNames = uri.queryParameterNames
            // Each query parameter becomes a string extra on the Postcard.
            for (key in queryNames) {
                // getQueryParameter encodes the name and decodes the value itself, so the decoded
                // key from queryParameterNames is passed as is and stored under its decoded form.
                val originKey = key
                postcard.withString(
                    key,
                    uri.getQueryParameter(originKey)
                )
            }
            // The real path is stored under a reserved key, so getAction can later read it back
            // from the target's Intent.
            postcard.withString("__action_as_param__", realPath)
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
            e.printStackTrace()
            // If parsing fails, the raw path is used and the Postcard gets no extras.
            return Postcard(path!!, "default_group")
        }
        return postcard
    }

    @JvmStatic
    fun navigation(context: Context?, postcard: Postcard) {
        // Interceptors decide whether routing goes on. onNext resumes with _navigation, and
        // onInterrupt ends it.
        InterceptorImpl.onInterceptions(postcard, object : InterceptorCallback {
            override fun onNext(postcard: Postcard) {
                _navigation(context, postcard)
            }

            override fun onInterrupt(interruptMsg: String) {
                val callback = postcard.callback
                callback?.onInterrupt(Throwable(interruptMsg))
                // The Postcard is completed with code 2 here; a route that is not found uses code
                // 1 in _navigation.
                postcard.complete(2)
            }
        })
    }

    /**
     * Returns true when the exact path has metadata. On success it copies the destination and type
     * into the Postcard.
     */
    private fun prepareAsDefinedAction(postcard: Postcard): Boolean {
        var onCreate = false
        // Group classes are instantiated only on the first lookup for their group.
        val loadIntoClasses = Warehouse.groupsIndex.get(postcard.group)
        if (loadIntoClasses != null) {
            for (loadIntoClass in loadIntoClasses) {
                val routeGroup = try {
                    loadIntoClass.getConstructor().newInstance() as IActionGroup
                } catch (e: Exception) {
                    throw RuntimeException("路由分组映射表记录失败.", e)
                }
                routeGroup.loadInto(Warehouse.actions)
            }
            // The group is removed after loading, so later lookups read Warehouse.actions
            // directly. A constructor failure throws before this line, so the group stays in the
            // index.
            Warehouse.groupsIndex.remove(postcard.group)
        }
        val metadata = Warehouse.actions[postcard.path]
        if (metadata != null) {
            postcard.destination = metadata.destination
            postcard.type = metadata.type
            onCreate = true
        }
        return onCreate
    }

    internal fun prepareAsEndWorldAction(postcard: Postcard): Boolean {
        var onCreate = false
        val loadIntoClasses = Warehouse.groupsIndex["world_end"]
        if (loadIntoClasses != null) {
            for (loadIntoClass in loadIntoClasses) {
                val routeGroup: IActionGroup = try {
                    loadIntoClass.getConstructor().newInstance() as IActionGroup
                } catch (e: Exception) {
                    throw RuntimeException("路由分组映射表记录失败.", e)
                }
                routeGroup.loadInto(Warehouse.actions)
            }
            Warehouse.groupsIndex.remove("world_end")
        }
        val metadata: ActionMeta? = Warehouse.actions["action://world-end"]
        if (metadata != null) {
            postcard.destination = metadata.destination
            postcard.type = metadata.type
            onCreate = true
        }
        return onCreate
    }

    private fun prepareAsExtendAction(
        postcard: Postcard,
        current: Boolean,
        callback: (match: Boolean) -> Unit
    ) {
        val handler = extendHandler
        // The handler is asked only when no defined route matched. Its answer arrives through a
        // callback, which may come later.
        if (!current && handler != null) {
            handler.checkAction(postcard.path) { match ->
                if (match)
                    // The type is changed only on a match, so the navigators map sends the
                    // Postcard to the extension navigator.
                    postcard.type = ActionMeta.Type.EXTEND
                callback.invoke(match)
            }
        } else {
            // When there is no handler, or a defined route already matched, the earlier result is
            // passed through unchanged.
            callback.invoke(current)
        }
    }

    /**
     * The map is keyed by target type and filled in loadNavigators. _navigation, getParams and
     * doSetResult all look up navigators here.
     */
    val navigators = mutableMapOf<ActionMeta.Type, INavigator>()
    @Deprecated("")
    internal var deprecatedNavigator: INavigator? = null
    
    /**
     * This is set only through setExtendHandler, which also sets the same handler on
     * ExtendNavigator.
     */
    private var extendHandler: ExtendHandler? = null

    private var mContext: Application? = null

    @JvmStatic
    fun setResult(activity: Activity?, resultCode: Int, data: Intent?) {
        doSetResult(activity, resultCode, data)
    }

    /**
     * The rest of routing runs inside the extension callback, because checkAction may answer
     * asynchronously.
     */
    internal fun _navigation(context: Context?, postcard: Postcard) {
        var cur = prepareAsDefinedAction(postcard)
        // 原定义路由不匹配，则查找扩展路由
        prepareAsExtendAction(postcard, cur) {
            cur = it
            // 扩展路由也不匹配，则与世界结束路由相匹配
            if (!cur) {
                // The fallback route is tried only after both the defined routes and the extension
                // handler have not matched.
                cur = prepareAsEndWorldAction(postcard)
            }
            if (cur) {
                val callback = postcard.callback
                callback?.onFound(postcard)
                // A Postcard with this flag skips the type map and always uses the deprecated
                // navigator.
                if (postcard.useDeprecatedNavigator) {
                    deprecatedNavigator?.navigate(context, postcard)
                } else {
                    val navigator = navigators[postcard.type]
                    // If no navigator is registered for the type, nothing more happens: neither
                    // onLost nor complete is called.
                    if (navigator != null) {
                        navigator.navigate(context, postcard)
                    }
                }
            } else {
                val callback = postcard.callback
                callback?.onLost(postcard)
                postcard.complete(1)
            }
        }
    }

    fun getAction(target: Any?): String? {
        // This reads back the real path that build stored under the reserved key.
        return getParams(target)?.getStringExtra("__action_as_param__")
    }

    /**
     * It supports only Activity, Dialog and AbsService targets; any other target returns null.
     */
    fun getParams(target: Any?): Intent? {
        if (target == null) {
            return null
        }
        val navigator = when (target) {
            is Activity -> {
                navigators[ActionMeta.Type.ACTIVITY]
            }
            is Dialog -> {
                navigators[ActionMeta.Type.DIALOG]
            }
            is AbsService -> {
                navigators[ActionMeta.Type.SERVICE]
            }
            else -> null
        } ?: return null
        return navigator.getParams(target)
    }

    fun matches(action: String?): Boolean {
        if (action == null) {
            return false
        }
        // The action is parsed the same way as for navigation, so query parameters are ignored
        // when matching.
        val matchParam = build(action)
        // Only defined routes are checked, not the extension handler or the fallback. The lookup
        // also loads the path's group as a side effect.
        return prepareAsDefinedAction(matchParam)
    }

    fun setExtendHandler(handler: ExtendHandler?) {
        // Both copies are updated together so that routing and the extension navigator use the
        // same handler; passing null turns the extension step off.
        extendHandler = handler
        ExtendNavigator.extendHandler = handler
    }

    /**
     * An implementation answers whether it handles a path through checkAction and performs the
     * navigation in navigate.
     */
    interface ExtendHandler {
        /**
         * 扩展路由的路由分发入口
         *
         * @param context  路由对象调用时的配置或跳转上下文
         * @param postcard 路由事件
         * @param callback 分发/处理结果回调
         */
        fun navigate(
            context: Context?,
            postcard: Postcard,
            callback: (resultCode: Int, result: Map<String, Any?>) -> Unit
        )

        /**
         * 扩展路由的响应方法
         *
         * @param action   路由的path
         * @param callback 处理结果回调
         */
        fun checkAction(action: String, callback: (match: Boolean) -> Unit)
    }

    @JvmStatic
    fun setResult(dialog: Dialog?, resultCode: Int, data: Intent?) {
        doSetResult(dialog, resultCode, data)
    }

    @JvmStatic
    fun inject(target: Any?, data: Intent?) {
        // Without both a target and an Intent there is nothing to inject.
        if (target == null || data == null) {
            return
        }
        // The Intent's extras are handed to ExtraManager, which loads them into the target.
        ExtraManager.getInstance().loadExtras(target, data)
    }

    @JvmStatic
    fun setResult(service: AbsService?, resultCode: Int, data: Intent?) {
        doSetResult(service, resultCode, data)
    }

    @JvmStatic
    fun setResult(handler: ExtendHandler?, resultCode: Int, data: Intent?) {
        // An ExtendHandler target routes to the EXTEND navigator, which only doSetResult supports.
        doSetResult(handler, resultCode, data)
    }

    private fun printInitLog() {
    }
}
