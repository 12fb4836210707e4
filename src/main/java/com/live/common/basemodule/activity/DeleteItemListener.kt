package com.live.common.basemodule.activity

import com.core.network.callback.RequestListener

/**
 * Request callback whose success result is ignored; only the request itself matters.
 */
internal class DeleteItemListener : RequestListener<String>() {
    override fun onSuccess(t: String) {
        // The server response is not used
    }
}
