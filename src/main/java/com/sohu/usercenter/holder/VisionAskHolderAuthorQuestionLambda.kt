/*
 * Handles the negative-feedback click on a question item. It sends action event 10599 with the
 * article and question ids, tagged user-space inside PersonalZoneActivity and my elsewhere. It
 * then opens NegativeQuestionDialogFragment at the window position held in the shared state.
 * VisionAskHolderAuthorPositionLambda writes that state, so it reflects the last layout pass it
 * saw; before any layout the state still holds the Offset it was created with.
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

/**
 * 负反馈点击Lambda
 */
class VisionAskHolderAuthorQuestionLambda(
    private val vo: HomePageVO,
    private val context: Context,
    private val state: MutableState<Offset>
) : () -> Unit {
    override fun invoke() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("articleId", vo.parent?.businessId)
            jsonObject.put("questionId", vo.subject?.businessId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (context is PersonalZoneActivity) {
            SHEvent.sendActionEventSimple(
                "10599",
                BuryUtils.createBean("user-space", "0", "0", ""),
                jsonObject.toString()
            )
        } else {
            SHEvent.sendActionEventSimple(
                "10599",
                BuryUtils.createBean("my", "0", "0", ""),
                jsonObject.toString()
            )
        }
        // Float coordinates are truncated toward zero; for example, an offset of (120.7, 455.9)
        // gives x = 120 and y = 455.
        val x = state.value.x.toInt()
        val y = state.value.y.toInt()
        val articleId = vo.parent?.businessId ?: ""
        val commentId = vo.subject?.businessId ?: ""
        // The dialog gets VisionAskHolderAuthorNoopCallback, so nothing follows on this side when
        // it calls back.
        NegativeQuestionDialogFragment(
            x, y, 
            "question", 
            articleId, 
            commentId, 
            VisionAskHolderAuthorNoopCallback
        ).show(
            (context as AppCompatActivity).supportFragmentManager, 
            "NegativeDialogFragment"
        )
    }
}
