/*
 * Loads three parts of a visited user's profile over separate GET requests to the app base URL:
 * the profile itself, the follow and fan counts, and whether the viewer follows them. Each result
 * goes into its own LiveData for the screen to observe. The three loaders share no state and can
 * run in any order. Each request is tied to the LifecycleOwner it is given. Only success callbacks
 * are overridden, so a failed request leaves the LiveData unchanged.
 */
package com.sohu.usercenter.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.core.network.callback.RequestListener
import com.core.network.newer.net.NetworkClient
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.constant.NetworkConsts
import com.sohu.usercenter.bean.FollowStatusResponse
import com.sohu.usercenter.bean.UserFollowResponse
import com.sohu.usercenter.bean.VisitUserInfoVO
import com.sohu.usercenter.bean.VisitUserResponse

class PersonalProfileViewModel : ViewModel() {
    /**
     * Set only when the response has a non-null payload, so an empty reply keeps the last profile
     * shown.
     */
    val userInfo = MutableLiveData<VisitUserInfoVO>()
    val followAndFans = MutableLiveData<UserFollowResponse.FollowAndFansMap>()
    val followStatus = MutableLiveData<Int>()

    fun loadFollowAndFans(userId: String, lifeCycleOwner: LifecycleOwner) {
        NetworkClient
            .newGet("follow/count")
            .withBaseUrl(NetworkConsts.APP_URL)
            .addParam("ownerId", userId)
            .addParam("source", "android")
            .execute(lifeCycleOwner, UserFollowResponse::class.java, object : RequestListener<UserFollowResponse>() {
                override fun onSuccess(data: UserFollowResponse?) {
                    // A null response or payload is skipped, so observers keep the previous counts
                    // rather than receiving null.
                    if (data != null && data.data != null) {
                        followAndFans.value = data.data
                    }
                }
            })
    }

    fun loadFollowStatus(userId: String, lifeCycleOwner: LifecycleOwner) {
        NetworkClient
            .newGet("follow/check/v2")
            .withBaseUrl(NetworkConsts.APP_URL)
            .addParam("followAccountId", userId)
            .addParam("followingType", "8")
            .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
            .execute(lifeCycleOwner, FollowStatusResponse::class.java, object : RequestListener<FollowStatusResponse>() {
                override fun onSuccess(data: FollowStatusResponse?) {
                    // This loader differs from the other two: an empty reply resets the status to
                    // 0 instead of keeping the old value.
                    if (data == null || data.data == null) {
                        followStatus.value = 0
                    } else {
                        followStatus.value = data.data?.followStatus
                    }
                }
            })
    }

    fun loadUserInfo(userId: String, isNew: Boolean, lifeCycleOwner: LifecycleOwner) {
        val baseRequest = NetworkClient.newGet("personal/userInfo")
            .withBaseUrl(NetworkConsts.APP_URL)
            .addParam("ownerId", userId)

        // The access token is only sent when requested by the caller
        if (isNew) {
            // The header has to be added to baseRequest before execute below, because the request
            // is sent there.
            baseRequest.addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
        }

        baseRequest.execute(lifeCycleOwner, VisitUserResponse::class.java, object : RequestListener<VisitUserResponse>() {
            override fun onSuccess(data: VisitUserResponse?) {
                if (data != null && data.data != null) {
                    userInfo.value = data.data
                }
            }
        })
    }
}
