package com.sohu.usercenter.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A LinearLayoutManager without predictive item animations, so list updates during a layout pass
 * do not end in an inconsistency crash.
 */
class NpaLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    /**
     * Turns off only the predictive animations. Ordinary item animations still run.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
