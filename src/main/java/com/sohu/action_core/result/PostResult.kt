package com.sohu.action_core.result

import android.content.Intent
import android.os.Bundle

/**
 * The result a route target hands back: its result code as state and its data intent.
 */
class PostResult private constructor(val state: Int, val asIntent: Intent?) {

    /**
     * Never null: with no intent or no extras this is a fresh empty Bundle, so writes to it are
     * not kept.
     */
    val extras: Bundle
        get() = asIntent?.extras ?: Bundle()

    companion object {
        @JvmStatic
        fun newInstance(resultCode: Int, intent: Intent?): PostResult = PostResult(resultCode, intent)
    }
}
