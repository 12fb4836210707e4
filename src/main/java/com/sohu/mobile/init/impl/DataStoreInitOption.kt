/*
 * Starts DataStore initialisation on a background coroutine.
 */
package com.sohu.mobile.init.impl

import android.app.Application

import com.core.utils.DataStoreUtil
import com.live.common.init.AbsInitOption

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataStoreInitOption : AbsInitOption() {
    override fun init(context: Application) {
        // init returns without waiting for initAsync. Code that runs right after this step cannot
        // assume DataStoreUtil is ready. The scope is not kept, so this job cannot be cancelled
        // from here.
        CoroutineScope(Dispatchers.Default).launch {
            DataStoreUtil.initAsync(context)
        }
    }

    override fun getName(): String {
        return "DataStore"
    }
}
