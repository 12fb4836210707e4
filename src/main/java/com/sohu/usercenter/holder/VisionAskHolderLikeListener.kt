/*
 * Applies a successful like or unlike to the local subject and reports it. The like flag is
 * flipped, the count moves by one in the matching direction, the callback receives the new flag,
 * and event 10160 is tracked with the holder's current position.
 */
package com.sohu.usercenter.holder

import com.sohu.usercenter.holder.PostHolderKt.trackMomentEvent
import com.core.network.callback.RequestListener
import com.sohu.usercenter.bean.HomePageVO
import com.sohu.usercenter.bean.LikeResponse
import org.json.JSONException
import org.json.JSONObject

/**
 * 点赞请求监听器
 */
class VisionAskHolderLikeListener(
    private val subject: HomePageVO.SubjectVO,
    private val callback: (Boolean) -> Unit,
    private val holder: VisionAskHolder
) : RequestListener<LikeResponse>() {
    override fun onSuccess(t: LikeResponse) {
        // The response t is not read; the new state comes only from toggling the local flag.
        subject.blogExtro.trendLikeStatus = !subject.blogExtro.trendLikeStatus
        if (subject.blogExtro.trendLikeStatus) {
            subject.blogExtro.trendLikeCount++
        } else {
            subject.blogExtro.trendLikeCount--
        }
        callback(subject.blogExtro.trendLikeStatus)
        val jsonObject = JSONObject()
        try {
            // The index is 1 after a like and 2 after an unlike.
            jsonObject.put("index", if (!subject.blogExtro.trendLikeStatus) 2 else 1)
            jsonObject.put("moment_id", subject.businessId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        trackMomentEvent(holder.context, jsonObject, "10160", holder.bindingAdapterPosition)
    }
}
