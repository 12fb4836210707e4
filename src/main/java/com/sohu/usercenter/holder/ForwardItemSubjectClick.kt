/*
 * Handles a tap on the body of a forwarded item. Deleted items are ignored. Otherwise the outer
 * subject's blogExtro type selects which page to open for the inner subject. Each opened page is
 * followed by one tracking event with id 10186 that records a content type, the inner content id
 * and the outer moment id. A missing subject, or a type other than 1, 2 or 3, opens nothing and
 * tracks nothing.
 */
package com.sohu.usercenter.holder

import com.sohu.usercenter.holder.PostHolderKt.trackMomentEvent
import com.sohu.action_core.Actions
import com.sohu.usercenter.bean.HomePageVO

import org.json.JSONException
import org.json.JSONObject

internal class ForwardItemSubjectClick(
    private val vo: HomePageVO, private val holder: PostHolder,
    private val subjectVo: HomePageVO.SubjectVO,
) : Function0<Unit> {

    override fun invoke() {
        if (vo.isDelete) return

        // The choice reads the outer vo's type, but navigation uses the inner subjectVo's fields.
        when (vo.subject?.blogExtro?.type) {
            1 -> {
                Actions
                    .build("sohu://com.sohu.mobile/video/video_detail_page")
                    .withContext(holder.context)
                    .withString("mpId", subjectVo.businessId)
                    .withString("authorId", subjectVo.author?.userId).navigationWithoutResult()


                val data = JSONObject()
                try {
                    // The tracked type differs from the branch value: type 1 (video) records 2,
                    // type 2 (article) records 1, and type 3 (h5) records 3.
                    data.put("type", 2)
                    data.put("content-id", subjectVo.businessId)
                    data.put("moment_id", vo.subject!!.businessId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                trackMomentEvent(
                    holder.context,
                    data,
                    "10186",
                    holder.bindingAdapterPosition
                )
            }
            2 -> {
                // Opens the article page with an empty title and a fixed type of article.
                Actions.build("sohu://com.sohu.mobile/news/article_page")
                    .withString("TITLE", "")
                    .withString("articleId", subjectVo.businessId)
                    .withString("authorId", subjectVo.author?.userId)
                    .withString("type", "article")
                    .navigationWithoutResult()

                val data = JSONObject()
                try {
                    data.put("type", 1)
                    data.put("content-id", subjectVo.businessId)
                    data.put("moment_id", vo.subject!!.businessId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                trackMomentEvent(
                    holder.context,
                    data,
                    "10186",
                    holder.bindingAdapterPosition
                )
            }
            3 -> {
                Actions
                    .build("sohu://com.sohu.mobile/news/h5")
                    .withString("WEB_URL", subjectVo.voteLink)
                    .navigationWithoutResult()


                val data = JSONObject()
                try {
                    data.put("type", 3)
                    data.put("content-id", subjectVo.businessId)
                    data.put("moment_id", vo.subject!!.businessId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                trackMomentEvent(
                    holder.context,
                    data,
                    "10186",
                    holder.bindingAdapterPosition
                )
            }
        }
    }
}
