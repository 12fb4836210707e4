/*
 * Undoes a like. After a connectivity check, it clears the liked state and lowers the count, then
 * posts the same request AuthorLikeAction sends but with operationType 1. No analytics event is
 * sent on this path. Both request callbacks are empty, so the local state is kept whatever the
 * server returns.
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
import com.sohu.usercenter.bean.HomePageVO

class AuthorUnlikeAction(private val context: Context, private val vo: HomePageVO,
                         private val state: MutableState<Boolean>,
                         private val countState: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        // When offline, it returns before any state change, so the UI still shows the item as
        // liked.
        if (NetworkUtils.isNetworkConnected(context).not()) {
            ToastUtil.showToast("网络开小差啦，请稍后再试")
            return
        }
        state.value = false
        // The guard keeps the count from going negative: 3 becomes 2, and 0 stays 0.
        if (countState.value > 0 ) {
            countState.value = countState.value - 1
        }
        val token = SHMUserInfoUtils.getAccessToken()
        // The endpoint depends on login in the same way as the like path: "like/" when logged in,
        // "like/change" otherwise.
        val request =
            NetworkClient.newPost(if (SHMUserInfoUtils.isLogin()) "like/" else "like/change")
                .withBaseUrl(NetworkConsts.APP_URL).addHeader("Authorization", token)
                .addParam("requestId", CommonUtils.generateToken())
                .addParam("operationType", 1).addParam(
                    "interactionId",
                    12
                )
                .addParam("businessTypeCode", 8)
        // A null subject makes the !! throw before the request is sent.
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
