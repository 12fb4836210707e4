/*
 * Makes sure a suv value exists in the "suv" preferences. If the stored string is null or empty,
 * it generates one with createTimeId16. Only then does it initialize SUVUtils, so the value is
 * stored before that call.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import android.text.TextUtils
import com.live.common.init.AbsInitOption
import com.live.common.util.SUVUtils
import com.live.common.util.SharePreferenceUtil
import com.live.common.util.UserInfoUtils

/**
 * 自定义加速 Application 任务：初始化 SUV
 */
class SUVInitOption : AbsInitOption() {

    override fun getName(): String = "SUVUtils"

    override fun init(context: Application) {
        val sp = SharePreferenceUtil.getInstance(
            "suv",
            context
        )
        // suv 刚开始初始化获取
        if (TextUtils.isEmpty(sp.getString("suv"))) {
            sp.putString("suv", UserInfoUtils.createTimeId16())
        }
        // 初始化 suv 工具类
        SUVUtils.init(context)
    }

}
