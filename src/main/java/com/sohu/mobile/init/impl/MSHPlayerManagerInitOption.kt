/*
 * Loads the player's native libraries at startup by calling MSHPlayerManager.loadLibraries with
 * all three flags set to false.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import com.live.common.init.AbsInitOption
import tv.danmaku.ijk.media.video.player.MSHPlayerManager

/**
 * 类的作用：MSHPlayerManager 初始化
 */
class MSHPlayerManagerInitOption : AbsInitOption() {

    override fun getName(): String = "MSHPlayerManager"

    override fun init(context: Application) {
        MSHPlayerManager.loadLibraries(false, false, false)
    }

}
