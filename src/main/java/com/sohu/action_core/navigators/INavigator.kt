/*
 * Contract for opening a postcard's target and for reading params from, and setting results on, a
 * target instance.
 */
package com.sohu.action_core.navigators

import android.content.Context
import android.content.Intent
import com.sohu.action_core.Postcard

interface INavigator {
    fun navigate(context: Context?, postcard: Postcard?)

    fun setResult(instance: Any, resultCode: Int, intent: Intent?)

    fun getParams(instance: Any): Intent
}
