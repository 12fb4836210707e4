/*
 * Loads one page of a user's personal stream, 20 items per page, and puts the list in
 * homePageList. Each returned item is tagged with the subType it was requested with. An empty
 * userId, an empty reply or a failure all set the list to null, so observers get null whenever
 * there is no data. Every call sends a newly generated request id as a header.
 */
package com.sohu.usercenter.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.core.network.callback.RequestListener
import com.core.network.exception.BaseException
import com.core.network.newer.net.NetworkClient
import com.live.common.util.CommonUtils
import com.sohu.usercenter.bean.HomePageResponse
import com.sohu.usercenter.bean.HomePageVO
import com.sohu.usercenter.view.fragment.PersonalZoneFragment

class PersonalZoneViewModel : ViewModel() {

    /**
     * The page size never changes; for page 3 the request sends pageNo=3 and pageSize=20.
     */
    private val pageSize = 20
    val homePageList = MutableLiveData<List<HomePageVO>>()

    fun loadHomePages(lifeCycleOwner: PersonalZoneFragment, page: Int, spm: String, userId: String, referSpme: Int, token: String, subType: Int) {
        // userId is non-null, so this only catches "", which sets the list to null without any
        // request.
        if (TextUtils.isEmpty(userId)) {
            homePageList.value = null
            return
        }

        // A new id is made on every call, so a retry of the same page sends a different requestId.
        val requestId = CommonUtils.generateToken()

        NetworkClient
            .newGet("personal/v2/stream")
            .addHeader("referSpm", "smshwap")
            .addHeader("requestId", requestId)
            .addHeader("Authorization", token)
            .addParam("ownerId", userId)
            .addParam("pageNo", page)
            .addParam("pageSize", pageSize)
            .addParam("biz", 10)
            .addParam("type", referSpme)
            .addParam("subType", subType)
            .execute(lifeCycleOwner, HomePageResponse::class.java,
                object : RequestListener<HomePageResponse>() {
                    override fun onSuccess(data: HomePageResponse?) {
                        if (data != null && data.data != null) {
                            // The server's items are stamped with the caller's subType, so each
                            // item records which subType it was loaded under.
                            data.data?.forEach {
                                it.subType = subType
                            }
                            homePageList.value = data.data
                        } else {
                            homePageList.value = null
                        }
                    }

                    override fun onFailure(e: BaseException) {
                        // The base listener handles the error first, then the list is set to null,
                        // the same as for an empty reply.
                        super.onFailure(e)
                        homePageList.value = null
                    }
                })
    }
}
