/*
 * A NestedScrollView whose onTouchEvent always returns false, so it never consumes touch events
 * and they pass back to its parent.
 */
package com.sohu.news.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class UnConsumeScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
