/*
 * Likes an answer optimistically. After a connectivity check, it marks the item liked and raises
 * the count at once, then sends analytics event 10598 with review "good", and then posts the like
 * request. Both request callbacks are empty, so the local state set here stays as it is whatever
 * the server returns. AuthorUnlikeAction sends the same request with operationType 1 and rolls the
 * same two states the other way.
 */
package com.sohu.usercenter.holder

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.core.network.callback.RequestListener
import com.core.network.exception.BaseException
import com.core.network.newer.net.NetworkClient
import com.core.network.utils.NetworkUtils
import com.core.utils.ToastUtil
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.bean.news.response.CommonResponse
import com.live.common.constant.NetworkConsts
import com.live.common.util.CommonUtils
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.usercenter.bean.HomePageVO
import com.sohu.usercenter.view.activity.PersonalZoneActivity
import org.json.JSONException
import org.json.JSONObject

class AuthorLikeAction(private val context:Context, private val vo: HomePageVO,
                       private val state: MutableState<Boolean>,
                       private val countState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // When offline, it returns before touching any state, so the like icon and count do not
        // change.
        if (NetworkUtils.isNetworkConnected(context).not()) {
            ToastUtil.showToast("网络开小差啦，请稍后再试")
            return
        }
        state.value = true
        val currentLikeCount = countState.value
        // For example, a count of 5 becomes 6 and state becomes true, before any network call.
        countState.value = currentLikeCount + 1
        val ext = JSONObject().apply {
            try {
                put("review", "good")
                // subject must be non-null here. The !! throws a NullPointerException, which the
                // JSONException catch does not handle.
                put("answerId", vo.subject!!.businessId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        ext.let {
            if (context is PersonalZoneActivity) {
                SHEvent.sendActionEventSimple("10598", BuryUtils.createBean("user-space", "0", "0", ""), it.toString())
            } else {
                SHEvent.sendActionEventSimple("10598", BuryUtils.createBean("my", "0", "0", ""), it.toString())
            }
        }
        val token = SHMUserInfoUtils.getAccessToken()
        // Logged-in users post to "like/" and others post to "like/change". The token is read
        // before this choice and sent in either case.
        val request =
            NetworkClient.newPost(if (SHMUserInfoUtils.isLogin()) "like/" else "like/change")
                .withBaseUrl(NetworkConsts.APP_URL).addHeader("Authorization", token)
                .addParam("requestId", CommonUtils.generateToken())
                .addParam("operationType", 0).addParam(
                    "interactionId",
                    12
                )
                .addParam("businessTypeCode", 8)
        request.addParam("topicId", vo.subject!!.topicId)
        request.addParam("businessId", vo.subject!!.businessId)
        // The context must be a FragmentActivity for this cast to succeed.
        request.execute(
            context as FragmentActivity,
            CommonResponse::class.java,
            object : RequestListener<CommonResponse>() {
                override fun onSuccess(response: CommonResponse) {
                }

                override fun onFailure(e: BaseException) {}
            })
    }
}
