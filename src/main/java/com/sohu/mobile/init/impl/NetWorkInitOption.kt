/*
 * Configures the shared network module with a base URL, common headers, common parameters, a
 * timeout, request-timing and login interceptors and a global event listener. It then registers
 * new instances of the same two interceptor classes on OKHttpUtil, so the two request stacks are
 * set up separately and each holds its own interceptor objects.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import android.os.Build
import com.core.network.newer.net.NetworkModule
import com.core.network.utils.OKHttpUtil
import com.core.utils.AppInfoUtils
import com.live.common.CommonApplication
import com.live.common.constant.NetworkConsts
import com.live.common.init.AbsInitOption
import com.live.common.util.BuildConfigUtils
import com.live.common.util.CommonUtils
import com.live.common.util.UserInfoUtils
import com.sohu.mobile.LoginInterceptor
import com.sohu.mobile.RequestStatisticInterceptor

/**
 * 类的作用：网络请求配置类
 */
class NetWorkInitOption : AbsInitOption() {

    override fun getName(): String = "NetWork"

    override fun init(context: Application) {
        // Headers and params both carry suv, os, brand and version, each read once per map at this
        // point in startup.
        val headers = mapOf(
            "mp-version" to CommonUtils.getVersionName(context), // APP 版本号
            "mp-device" to "ANDROID", // 设备信息设置为 Android
            "requestMethod" to "Retrofit2.0",
            "userAgent" to AppInfoUtils.getUserAgent(),
            "suv" to UserInfoUtils.getSuv(),
            "os" to "android",
            "brand" to Build.BRAND,
            "version" to CommonApplication.VERSION_2.toString(),
            "appVersion" to "6.4.34"
        )
        val params = mapOf(
            "suv" to UserInfoUtils.getSuv(),
            "os" to "android",
            "brand" to Build.BRAND,
            "version" to CommonApplication.VERSION_2.toString(),
            "appVersion" to BuildConfigUtils.flavor // 配置渠道包
        )
        NetworkModule.withApplication(context) // 初始化网络请求组件
            .baseUrl(NetworkConsts.BASE_URL) // 配置默认请求域名
            .headers(headers) // 设置公共请求头
            .params(params) // 设置公共参数
            .timeout(20 * 1000L) // 请求超时时间
            .addInterceptor(RequestStatisticInterceptor()) // 请求持续时间拦截器：统计请求耗时
            .addInterceptor(LoginInterceptor()) // 登录拦截器
            .withEventListener(context) // 全局请求异常事件监听
        // OKHttp 组件配置一下
        OKHttpUtil.setInterceptor(RequestStatisticInterceptor())
        // Statistics is registered before login here, the same order as on the NetworkModule chain
        // above.
        OKHttpUtil.setInterceptor(LoginInterceptor())
    }

}
