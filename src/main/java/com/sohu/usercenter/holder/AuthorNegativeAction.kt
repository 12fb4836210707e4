/*
 * Reports a "bad" review for an answer as analytics event 10598, the same id the like path uses
 * with "good", and then opens a negative-feedback dialog. The dialog is placed at the window
 * position stored in state, such as the one AuthorOffsetCapture writes. The context must be an
 * AppCompatActivity.
 */
package com.sohu.usercenter.holder

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.usercenter.bean.HomePageVO
import com.sohu.usercenter.view.activity.PersonalZoneActivity
import com.sohu.usercenter.view.fragment.NegativeQuestionDialogFragment
import org.json.JSONException
import org.json.JSONObject

class AuthorNegativeAction(
    private val vo: HomePageVO,
    private val context: Context,
    private val state: MutableState<Offset>
) : () -> Unit {

    override fun invoke() {
        val ext = JSONObject().apply {
            try {
                put("review", "bad")
                put("answerId", vo.subject?.businessId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        ext.let {
            if (context is PersonalZoneActivity) {
                SHEvent.sendActionEventSimple("10598", BuryUtils.createBean("user-space", "0", "0", ""), it.toString())
            } else {
                SHEvent.sendActionEventSimple("10598", BuryUtils.createBean("my", "0", "0", ""), it.toString())
            }
        }
        // The float offset is truncated to whole pixels, so x = 120.7 becomes 120. Missing ids
        // become empty strings, and the dialog's callback does nothing.
        NegativeQuestionDialogFragment(
            state.value.x.toInt(),
            state.value.y.toInt(),
            "answer",
            vo.mounter?.businessId ?: "",
            vo.subject?.businessId ?: ""
        ) {

        }.show((context as AppCompatActivity).supportFragmentManager, "NegativeDialogFragment")
    }

}
