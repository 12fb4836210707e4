/*
 * Turns off two permission-gated behaviours of the Baidu ads SDK, reading the device ID and
 * reading the installed-app list, without starting the SDK itself.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.live.common.init.AbsInitOption

/**
 * 类的作用：百度广告初始化
 */
class MobadsInitOption : AbsInitOption() {

    override fun getName(): String = "Mobads"

    override fun init(context: Application) {
        // 关闭百度SDK内部获取IMEI逻辑
        MobadsPermissionSettings.setPermissionReadDeviceID(false)

        // 关闭百度SDK读取应用安装列表逻辑
        MobadsPermissionSettings.setPermissionAppList(false)
    }

}
