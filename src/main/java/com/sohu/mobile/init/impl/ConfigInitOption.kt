/*
 * Startup step that requests the remote config endpoint and saves the Android entry's version and
 * URL into DataStore. The request is bound to the lifecycle owner given at construction.
 */
package com.sohu.mobile.init.impl

import android.app.Application

import androidx.lifecycle.LifecycleOwner

import com.core.network.callback.RequestListener
import com.core.network.exception.BaseException
import com.core.network.newer.net.NetworkClient
import com.core.utils.DataStoreUtil
import com.live.common.constant.NetworkConsts
import com.live.common.init.AbsInitOption
import com.live.common.util.UserInfoUtils
import com.sohu.mobile.response.ConfigResponse

class ConfigInitOption(private val appLifecycleOwner: LifecycleOwner) : AbsInitOption() {
    /**
     * The spm parameter and the pvId header are attached to every config request. The pvId is a
     * fresh time-based id each time.
     */
    override fun init(context: Application) {
        // 获取Config参数信息
        NetworkClient.newGet("cis/bp/config")
            .withBaseUrl(NetworkConsts.APP_URL)
            .addParam("spm", "smshwap.my.update")
            .addHeader("pvId", UserInfoUtils.createTimeId20())
            .execute(
                appLifecycleOwner,
                ConfigResponse::class.java,
                object : RequestListener<ConfigResponse>() {
                    override fun onSuccess(response: ConfigResponse) {
                        // A null data list writes nothing. If several entries match "android",
                        // each one overwrites the keys, so the last one wins. The os match is
                        // case-sensitive.
                        response.data?.forEach { each ->
                            if (each.os.equals("android")) {
                                // A null version or URL is stored as an empty string, so the keys
                                // are always written for a matching entry.
                                val version = each.version
                                val url = each.url
                                DataStoreUtil.putString(
                                    "config_version",
                                    version ?: ""
                                )
                                DataStoreUtil.putString(
                                    "config_url",
                                    url ?: ""
                                )
                            }
                        }
                    }

                    // A failure stores nothing and only defers to the base listener, so earlier
                    // saved values stay in place.
                    override fun onFailure(e: BaseException) {
                        super.onFailure(e)
                    }
                }
            )
    }

    override fun getName(): String {
        return "Config"
    }
}
