/*
 * Base for one named initialization step run against the Application; dependOn records a link
 * between two steps on both sides.
 */
package com.live.common.init

import android.app.Application

abstract class AbsInitOption {

    abstract fun init(application: Application)
    abstract fun getName(): String

    private val beforeOptions = mutableListOf<AbsInitOption>()
    private val afterOptions = mutableListOf<AbsInitOption>()

    /**
     * 当前[AbsInitOption] 依赖 [initOption]，排在其之后
     */
    fun dependOn(initOption: AbsInitOption) {
        // After this call, this step is in the other step's afterOptions and the other step is in
        // this step's beforeOptions.
        initOption.afterOptions.add(this)
        beforeOptions.add(initOption)
    }

}
