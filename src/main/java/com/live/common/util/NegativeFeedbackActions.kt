/*
 * Serves a routed request to show the negative-feedback dialog over whatever activity is on top of
 * ActivityStack. serve first lets Actions.inject fill the annotated fields. If the top activity is
 * an AppCompatActivity, the dialog is shown directly with dx and dy converted from dp to pixels.
 * Otherwise FakeContainerActivity is started with every field copied into an extra of the same
 * name, and that activity builds the same dialog. Either way, the dialog's callback reports
 * "isSuccess" true through Actions.setResult.
 */
package com.live.common.util

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.core.utils.ActivityStack
import com.core.utils.ScreenUtils
import com.live.common.dialog.NegativeDialogFragment
import com.sohu.action_core.Actions
import com.sohu.action_core.service.AbsService

/**
 * 功能：打开负反馈弹框
 */
class NegativeFeedbackActions : AbsService() {
    @com.sohu.action_annotation.Extra
    @JvmField
    var dx: Double = 0.0

    @com.sohu.action_annotation.Extra
    @JvmField
    var dy: Double = 0.0

    @com.sohu.action_annotation.Extra
    @JvmField
    var isShowAuthor: Boolean = true

    @com.sohu.action_annotation.Extra
    @JvmField
    var id: String = ""

    @com.sohu.action_annotation.Extra
    @JvmField
    var author_id: String = ""

    @com.sohu.action_annotation.Extra
    @JvmField
    var author_name: String = ""

    @com.sohu.action_annotation.Extra
    @JvmField
    var content_type: String = ""

    @com.sohu.action_annotation.Extra
    @JvmField
    var spmB: String = ""


    override fun serve(context: android.content.Context?) {
        Actions.inject(this@NegativeFeedbackActions)
        val activity = ActivityStack.getInstance().topActivity
        // Only an AppCompatActivity supplies the supportFragmentManager that the DialogFragment
        // needs.
        if (activity is AppCompatActivity) {
            val dialog =
                NegativeDialogFragment(ScreenUtils.dpToPx(activity, dx.toFloat()), ScreenUtils.dpToPx(activity, dy.toFloat()), isShowAuthor, id, author_id, author_name, content_type,spmB){
                    val intent = Intent().apply {
                        putExtra("isSuccess", true)
                    }
                    Actions.setResult(this@NegativeFeedbackActions, 0, intent)
                }

            dialog.show(activity.supportFragmentManager, "NegativeDialogFragment")
        } else {
            val intent = android.content.Intent(
                activity,
                FakeContainerActivity::class.java
            ).apply {
                // These keys must match the names FakeContainerActivity reads in onCreate.
                putExtra("dx", dx)
                putExtra("dy", dy)
                putExtra("isShowAuthor", isShowAuthor)
                putExtra("id", id)
                putExtra("author_id", author_id)
                putExtra("author_name", author_name)
                putExtra("content_type", content_type)
                putExtra("spmB", spmB)
            }
            activity.startActivity(intent)
        }
    }
}
