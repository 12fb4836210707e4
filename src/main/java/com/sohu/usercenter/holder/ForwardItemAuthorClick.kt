/*
 * Handles a tap on the author of a forwarded item. The author's userType picks one of two profile
 * routes. A tracking event with id 10187 is then sent, carrying the author id and the outer
 * moment's business id. A missing author, or any other userType, opens nothing and tracks nothing.
 */
package com.sohu.usercenter.holder

import com.sohu.usercenter.holder.PostHolderKt.trackMomentEvent
import com.sohu.action_core.Actions
import com.sohu.usercenter.bean.HomePageVO

import org.json.JSONException
import org.json.JSONObject

internal class ForwardItemAuthorClick(
    private val subjectVo: HomePageVO.SubjectVO, private val holder: PostHolder,
    private val vo: HomePageVO
) : Function0<Unit> {

    override fun invoke() {
        // userType 1 opens the personal_zone route keyed by userId and is started from the
        // holder's context.
        if (subjectVo.author != null && subjectVo.author.userType == 1) {
            Actions
                .build("sohu://com.sohu.mobile/user/personal_zone")
                .withString("userId", subjectVo.author.userId)
                .withContext(holder.context)
                .navigationWithoutResult()
            val data = JSONObject()
            try {
                data.put("author-id", subjectVo.author.userId)
                data.put("moment_id", vo.subject?.businessId)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
            trackMomentEvent(
                holder.context,
                data,
                "10187",
                holder.bindingAdapterPosition
            )
        } else if (subjectVo.author != null && subjectVo.author.userType == 2) {
            Actions
                .build("sohu://com.sohu.mobile/news/author_detail")
                .withString("authorId", subjectVo.author.userId)
                .navigationWithoutResult()
            val data = JSONObject()
            try {
                data.put("author-id", subjectVo.author.userId)
                data.put("moment_id", vo.subject?.businessId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            trackMomentEvent(
                holder.context,
                data,
                "10187",
                holder.bindingAdapterPosition
            )
        }
    }

}
