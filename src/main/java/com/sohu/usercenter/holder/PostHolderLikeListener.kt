/*
 * Applies a successful like-toggle response to the subject's local state, reports the new status
 * to the caller, then sends tracking event 10160.
 */
package com.sohu.usercenter.holder

import com.sohu.usercenter.holder.PostHolderKt.trackMomentEvent
import com.core.network.callback.RequestListener
import com.sohu.usercenter.bean.HomePageVO
import com.sohu.usercenter.bean.LikeResponse

import org.json.JSONException
import org.json.JSONObject

class PostHolderLikeListener(
    private val subjectVo: HomePageVO.SubjectVO,
    private val onResult: (Boolean) -> Unit,
    private val holder: PostHolder
) : RequestListener<LikeResponse>() {
    override fun onSuccess(t: LikeResponse) {
        // The response body is not read and the status is flipped locally, so each success must
        // match exactly one toggle request.
        subjectVo.blogExtro.trendLikeStatus =
            !subjectVo.blogExtro.trendLikeStatus
        if (subjectVo.blogExtro.trendLikeStatus) {
            ++subjectVo.blogExtro.trendLikeCount
        } else {
            --subjectVo.blogExtro.trendLikeCount
        }

        onResult(subjectVo.blogExtro.trendLikeStatus)

        val data = JSONObject()
        try {

            // index is 1 after a like and 2 after an unlike; for example, an unliked post with
            // count 5 becomes liked with count 6 and index 1.
            data.put("index", if (subjectVo.blogExtro.trendLikeStatus) 1 else 2)
            data.put("moment_id", subjectVo.businessId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        trackMomentEvent(
            holder.context,
            data,
            "10160",
            holder.bindingAdapterPosition
        )
    }

}
