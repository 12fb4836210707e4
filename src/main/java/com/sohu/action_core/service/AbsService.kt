package com.sohu.action_core.service

import android.content.Context
import com.sohu.action_core.Postcard

/**
 * A SERVICE route target: ServiceNavigator creates it, sets postcardRef and calls serve.
 */
abstract class AbsService {
    private var postcardRef: Postcard? = null

    /**
     * Called after construction with the navigating context, which may be null.
     */
    abstract fun serve(context: Context?)
}
