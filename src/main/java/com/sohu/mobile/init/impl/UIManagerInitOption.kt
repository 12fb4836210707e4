/*
 * Gives UIManager a night-mode provider lambda that reads NightManager each time it is invoked, so
 * the current setting is returned rather than a value captured at startup.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import com.core.ui.manager.UIManager
import com.live.common.init.AbsInitOption
import com.live.common.nightmode.NightManager

/**
 * 类的作用：UIManager 初始化
 */
class UIManagerInitOption : AbsInitOption() {

    override fun getName(): String = "UIManager"

    override fun init(context: Application) {
        // 用于提供夜间模式是否开启的信息，true:夜间模式开启
        UIManager.getInstance()
            .setNightModeProvider { NightManager.getInstance().isNightMode }
    }

}
