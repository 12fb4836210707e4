/*
 * Click callback that opens the community's URL through the H5 web route. It then sends tracking
 * event 10170 with the community id and the holder's adapter position.
 */
package com.sohu.usercenter.holder

import com.sohu.usercenter.holder.PostHolderKt.trackMomentEvent
import com.sohu.action_core.Actions
import com.sohu.usercenter.bean.HomePageVO
import org.json.JSONException
import org.json.JSONObject

// 打开社区
internal class CommunityItemClick(
    private val info: HomePageVO.SubjectVO.CommunityInfo,
    private val holder: PostHolder
) : () -> Unit {
    override fun invoke() {
        // 打开社区
        Actions.build("sohu://com.sohu.mobile/news/h5")
            .withString("WEB_URL", info.communityUrl)
            .navigationWithoutResult()
        trackMomentEvent(holder.context, JSONObject().apply {
            // If put fails, the error is printed and the event is still sent, without
            // community_id.
            try {
                put("community_id", info.communityId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }, "10170", holder.bindingAdapterPosition)
    }
}
