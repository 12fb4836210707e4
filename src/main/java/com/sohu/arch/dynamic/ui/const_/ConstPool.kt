package com.sohu.arch.dynamic.ui.const_

object ConstPool {

    object Cache {
        const val cacheName = "dynamic"
    }

    object InternalAction {
        const val screenAction = "dynamic://screen"
        const val screenRequestAction = "dynamic://screen/request"
        const val screenFinishAction = "dynamic://screen/finish"
    }

    /**
     * Internal failure codes start at 6001 so they stay clear of the 200 success code, with render
     * errors grouped from 6100.
     */
    object InternalStatusCode {
        const val statusOk = 200

        const val statusRequestFailed = 6001
        const val statusTimeout = 6002
        const val statusParseError = 6003
        const val statusNetworkError = 6004
        const val statusCancelled = 6005

        const val statusRenderError = 6100
    }

}
