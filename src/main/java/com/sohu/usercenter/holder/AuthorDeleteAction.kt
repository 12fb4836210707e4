/*
 * Handles the delete option on an answer item: it first sends analytics event 10605 with the
 * answer's ids, then opens a delete-confirmation dialog. The dialog's callback removes this
 * holder's row from the list. The context must be an AppCompatActivity, and the holder's adapter
 * must be a PersonalZoneAdapter, or the casts throw.
 */
package com.sohu.usercenter.holder

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.usercenter.adapter.PersonalZoneAdapter
import com.sohu.usercenter.bean.HomePageVO
import com.sohu.usercenter.view.activity.PersonalZoneActivity
import com.sohu.usercenter.view.fragment.NegativeDeleteDialogFragment
import org.json.JSONException
import org.json.JSONObject

class AuthorDeleteAction(
    private val vo: HomePageVO, 
    private val context: Context,
    private val holder: VisionAnswerHolder
) : () -> Unit {

    override fun invoke() {
        val ext = JSONObject().apply {
            try {
                put("type", "answer")
                // On Android, JSONObject.put with a null value removes the key, so a missing
                // mounter or subject id leaves that field out rather than writing null.
                put("articleId", vo.mounter?.businessId)
                put("answerId", vo.subject?.businessId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        ext.let {
            // The page tag is "user-space" when the host is PersonalZoneActivity and "my" for any
            // other context.
            if (context is PersonalZoneActivity) {
                SHEvent.sendActionEventSimple("10605", BuryUtils.createBean("user-space", "0", "0", ""), ext.toString())
            } else {
                SHEvent.sendActionEventSimple("10605", BuryUtils.createBean("my", "0", "0", ""), ext.toString())
            }
        }
        // Missing ids are passed as empty strings. The callback reads bindingAdapterPosition only
        // when it runs, so it removes whatever position the row holds at that moment.
        NegativeDeleteDialogFragment(
            vo.subject?.businessId ?: "", vo.mounter?.businessId ?: "",
            vo.parent?.businessId ?: "", "answer"
        ) {
            (holder.bindingAdapter as PersonalZoneAdapter).remove(holder.bindingAdapterPosition)
        }.show((context as AppCompatActivity).supportFragmentManager, "NegativeDeleteDialogFragment")
    }
}
