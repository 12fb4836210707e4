/*
 * Handles the author's delete action on a question item. It builds a JSON payload with the type,
 * the article id and the question id. It sends action event 10605, tagged user-space when the
 * context is a PersonalZoneActivity and my otherwise. It then opens the delete confirmation dialog
 * with VisionAskHolderAuthorDeleteCallback, which removes the row from the adapter.
 */
package com.sohu.usercenter.holder

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.usercenter.bean.HomePageVO
import com.sohu.usercenter.view.activity.PersonalZoneActivity
import com.sohu.usercenter.view.fragment.NegativeDeleteDialogFragment
import org.json.JSONException
import org.json.JSONObject

/**
 * 删除按钮点击Lambda
 */
class VisionAskHolderAuthorDeleteLambda(
    private val vo: HomePageVO,
    private val context: Context,
    private val holder: VisionAskHolder
) : () -> Unit {
    override fun invoke() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("type", "question")
            // A null id is passed to put as is, and org.json's put with a null value removes the
            // key, so a missing parent or subject leaves that key out.
            jsonObject.put("articleId", vo.parent?.businessId)
            jsonObject.put("questionId", vo.subject?.businessId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (context is PersonalZoneActivity) {
            SHEvent.sendActionEventSimple(
                "10605",
                BuryUtils.createBean("user-space", "0", "0", ""),
                jsonObject.toString()
            )
        } else {
            SHEvent.sendActionEventSimple(
                "10605",
                BuryUtils.createBean("my", "0", "0", ""),
                jsonObject.toString()
            )
        }
        // Missing ids become empty strings here; blogId is read from subject and commentId from
        // parent.
        val blogId = vo.subject?.businessId ?: ""
        val commentId = vo.parent?.businessId ?: ""
        // The context must be an AppCompatActivity, or the cast throws ClassCastException before
        // the dialog is shown.
        NegativeDeleteDialogFragment(
            blogId, 
            commentId, 
            "", 
            "question", 
            VisionAskHolderAuthorDeleteCallback(holder)
        ).show(
            (context as AppCompatActivity).supportFragmentManager, 
            "NegativeDeleteDialogFragment"
        )
    }
}
