/*
 * Registers an Actions component as a startup step that passes the Application to Actions.init.
 */
package com.sohu.mobile.init.impl

import android.app.Application

import com.live.common.init.AbsInitOption
import com.sohu.action_core.Actions

class ActionsInitOption : AbsInitOption() {
    override fun init(context: Application) {
        Actions.init(context)
    }

    override fun getName(): String = "Actions"
}
