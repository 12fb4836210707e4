/*
 * Handles a successful like request by flipping the subject's like status, adjusting the count to
 * match, passing the new status to the callback, and then sending a tracking event with the
 * holder's context and adapter position.
 */
package com.sohu.usercenter.holder

import com.sohu.usercenter.holder.PostHolderKt.trackMomentEvent
import com.core.network.callback.RequestListener
import com.sohu.usercenter.bean.HomePageVO
import com.sohu.usercenter.bean.LikeResponse
import org.json.JSONException
import org.json.JSONObject

class LikeRequestListener(
    private val subject: HomePageVO.SubjectVO,
    private val callback: (Boolean) -> Unit,
    private val holder: VisionAnswerHolder
) : RequestListener<LikeResponse>() {

    override fun onSuccess(t: LikeResponse) {
        // Toggles the local value instead of reading the response, so each success inverts the
        // current state.
        subject.blogExtro.trendLikeStatus = !subject.blogExtro.trendLikeStatus
        if (subject.blogExtro.trendLikeStatus)
            subject.blogExtro.trendLikeCount++
        else
            subject.blogExtro.trendLikeCount--
        callback.invoke(subject.blogExtro.trendLikeStatus)
        val jsonObject = JSONObject()
        try {
            // Index 1 records a like and 2 an unlike.
            jsonObject.put("index", if (subject.blogExtro.trendLikeStatus) 1 else 2)
            jsonObject.put("moment_id", subject.businessId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        trackMomentEvent(holder.context, jsonObject, "10160", holder.bindingAdapterPosition)
    }
}
