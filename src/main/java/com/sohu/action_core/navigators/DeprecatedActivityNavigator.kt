/*
 * Starts the postcard's destination activity on the main thread, with behaviour kept close to
 * ARouter's. It uses startActivityForResult when requestCode is positive and a plain start
 * otherwise. setResult and getParams work directly on the Activity instance.
 */
package com.sohu.action_core.navigators

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.sohu.action_core.Postcard

@Deprecated("与arouter一致，方便迁移过渡")
class DeprecatedActivityNavigator(context: Context?) : INavigator {
    private val mHandler = Handler(Looper.getMainLooper())
    private var mContext: Context? = context?.applicationContext
    override fun navigate(context: Context?, postcard: Postcard?) {
        if (postcard == null) {
            return
        }

        val cxt = if(context == null) mContext else context
        val intent = Intent(cxt, postcard.destination)
        intent.putExtras(postcard.params)

        val flags = postcard.flags
        if (0 != flags) {
            // setFlags replaces every flag, so a non-zero postcard.flags also stops the automatic
            // FLAG_ACTIVITY_NEW_TASK for non-activity contexts.
            intent.setFlags(flags)
        } else if (cxt !is Activity) { // Non activity, need less one flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        mHandler.post {
            // Need start for result
            if (postcard.requestCode > 0) {
                // This path needs cxt to be an Activity, since only an Activity receives the
                // result for requestCode.
                ActivityCompat.startActivityForResult((cxt as Activity), intent, postcard.requestCode, postcard.optionsBundle)
            } else {
                ContextCompat.startActivity(cxt!!, intent, postcard.optionsBundle)
            }
            if ((0 != postcard.enterAnim || 0 != postcard.exitAnim) && cxt is Activity) {
                cxt.overridePendingTransition(postcard.enterAnim, postcard.exitAnim)
            }

            // Here onArrival fires after the start and the transition, unlike in
            // ActivityNavigator.
            if (null != postcard.callback) {
                postcard.callback!!.onArrival(postcard)
            }
        }
    }

    override fun setResult(instance: Any, resultCode: Int, intent: Intent?) {
        (instance as Activity).setResult(resultCode, intent)
    }

    override fun getParams(instance: Any): Intent {
        return (instance as Activity).intent
    }
}
