package com.sohu.mobile.init.impl

import android.app.Application
import com.live.common.init.AbsInitOption
import com.sohu.sohuvideoshare.IAuthenticationListener
import com.sohu.sohuvideoshare.SohuVideoShareSDK

/**
 * 类的作用：第三方平台分享初始化
 */
class SohuVideoInitOption : AbsInitOption() {

    override fun getName(): String = "sohuVideoInit"

    override fun init(context: Application) {
        /**
         * 注册App提供给第三方
         *
         * @param uid           平台为每一个应用分配的id
         * @param appId         平台为每一个app分配的id
         * @param shareAppName  分享app名称
         * @param shareAppIcon  分享app图标
         * @param listener      认证回调函数
         */
        SohuVideoShareSDK.registerApp(context, "2", "YOUR_SHARE_APP_ID","示例应用",
            "https://cdn.example/img/app_icon.png",
            object : IAuthenticationListener {
                override fun onAuthentication(b: Boolean) {
                }
            })
    }

}
