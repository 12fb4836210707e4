/*
 * Handles a tap at a character offset in the title-and-brief text. Each of the subject's tags is
 * checked for a string annotation at that offset. A hit opens the annotation's value as an h5 page
 * and tracks event 10171. If no tag is hit, the tap opens the post itself according to its blog
 * status.
 */
package com.sohu.usercenter.holder

import com.sohu.usercenter.holder.PostHolderKt.openPostMoment
import com.sohu.usercenter.holder.PostHolderKt.trackMomentEvent
import androidx.compose.ui.text.AnnotatedString

import com.sohu.action_core.Actions
import com.sohu.usercenter.bean.HomePageVO

import org.json.JSONException
import org.json.JSONObject

internal class TitleAndBriefItemClick(
    private val subjectVo: HomePageVO.SubjectVO,
    private val vo: HomePageVO,
    private val string: AnnotatedString,
    private val holder: PostHolder,
) : Function1<Int, Unit> {

    override fun invoke(offset: Int) {


        var hasInvoked = false
        // A null tag list counts as empty, so the tap goes straight to the post fallback.
        for (it in subjectVo.blogExtro.tags ?: emptyList()) {
            val annotation = string.getStringAnnotations(
                tag = it.code,
                start = offset,
                end = offset
            ).firstOrNull()
            // Inside let, it is the annotation, so the tracked tag and the opened item both come
            // from the annotation whose tag equals the tag code.
            annotation?.let {
                Actions.build("sohu://com.sohu.mobile/news/h5").withString("WEB_URL", it.item)
                    .navigationWithoutResult()

                val data = JSONObject()
                try {
                    data.put("lable_id", it.tag)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                trackMomentEvent(
                    holder.context,
                    data,
                    "10171",
                    holder.bindingAdapterPosition
                )
                hasInvoked = true

            }
        }

        // No tag was hit: open the post according to its status
        if (!hasInvoked) {
            // Status 1 opens the moment by business id, using an empty id if it is absent. Status
            // 3 opens the detail with 10158. Other statuses do nothing.
            when (vo.subject?.blogExtro?.blogStatus) {
                1 -> {
                    openPostMoment(
                        holder.context,
                        vo.subject?.businessId ?: ""
                    )
                }
                3 -> {
                    holder.openPostDetail(vo, "10158")
                }
            }
        }


    }

}
