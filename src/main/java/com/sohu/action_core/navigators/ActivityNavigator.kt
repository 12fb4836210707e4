/*
 * Builds an Intent for the postcard's destination and starts it on the main thread.
 * AppCompatActivity callers go through PostFragment, other activities through OldPostFragment, and
 * non-activity contexts through a plain startActivity. Flags are built before posting: singleTask
 * destinations get clear-top plus new-task, then the postcard's own flags, then new-task again for
 * non-activity contexts. Results and params are read from and written to the Activity instance
 * itself.
 */
package com.sohu.action_core.navigators

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.sohu.action_core.Postcard
import com.sohu.action_core.post.OldPostFragment
import com.sohu.action_core.post.PostFragment

class ActivityNavigator(context: Context?) : INavigator {
    private val mHandler = Handler(Looper.getMainLooper())
    private var mContext: Context? = context?.applicationContext
    override fun navigate(context: Context?, postcard: Postcard?) {
        if (postcard == null) {
            return
        }
        // Falls back to the application context captured in the constructor, and throws if both
        // are null.
        val startContext = context ?: mContext!!
        val intent = Intent(startContext, postcard.destination)

        // 目标Activity使用了singleTask时，清除其上方的Activity并在新任务中启动
        val info = intent.resolveActivityInfo(startContext.packageManager, 0)
        // resolveActivityInfo returns null when nothing resolves, so an unresolved destination
        // simply skips the singleTask flags.
        if (info != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtras(postcard.params)
        val flags = postcard.flags
        // addFlags ORs bits in, so the postcard's flags add to the singleTask flags rather than
        // replacing them.
        if (flags != 0) {
            intent.addFlags(flags)
        }

        // 如果是非Activity上下文，则添加Intent.FLAG_ACTIVITY_NEW_TASK标记
        if (startContext !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        mHandler.post {
            try {
                // onArrival runs before the start attempt, so it still fires when the start below
                // throws.
                if (postcard.callback != null) {
                    postcard.callback!!.onArrival(postcard)
                }
                if (startContext is AppCompatActivity) {
                    PostFragment.get(startContext).startForResult(intent, postcard)
                } else {
                    if (startContext is Activity) {
                        OldPostFragment.get(startContext).startForResult(intent, postcard)
                    } else {
                        // A non-activity context cannot receive an activity result, so the
                        // postcard is completed at once with code 0.
                        ContextCompat.startActivity(startContext, intent, postcard.optionsBundle)
//                      如果是activity之外的上下文环境，直接完成结果处理
                        postcard.complete(0)
                    }
                }

                // 转场动画
                if (postcard.enterAnim != 0 || postcard.exitAnim != 0) {
                    // overridePendingTransition exists only on Activity, so other contexts drop
                    // the animations.
                    if (startContext is Activity) {
                        startContext.overridePendingTransition(postcard.enterAnim, postcard.exitAnim)
                    }
                }
            } catch (e: Exception) {
                // Start failures are printed and the postcard is completed with code 0.
                e.printStackTrace()
                postcard.complete(0)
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
