package com.sohu.mobile.msgCenter

import androidx.lifecycle.LifecycleOwner
import com.core.network.callback.RequestListener
import com.core.network.newer.net.NetworkClient
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.bean.mainpage.response.UnreadMsgNumResponse
import com.live.common.constant.NetworkConsts

/**
 * Unread counts of the message centre (new fans, and likes, replies and notices), shown on the
 * "mine" tab and handed to the user centre page.
 */
object MsgCenterManager {

    private var fansCount = 0
    private var messageCount = 0
    private val totalListeners = mutableListOf<(String) -> Unit>()
    private val messageListeners = mutableListOf<(String) -> Unit>()
    private val fansListeners = mutableListOf<(String) -> Unit>()

    fun start(owner: LifecycleOwner) {
        updateUnreadCounts(owner)
    }

    fun addTotalListener(listener: (String) -> Unit) {
        totalListeners.add(listener)
    }

    fun removeTotalListener(listener: (String) -> Unit) {
        totalListeners.remove(listener)
    }

    /**
     * Asks the server for the unread counts of the logged-in user; with no user the counts are 0.
     */
    fun updateUnreadCounts(owner: LifecycleOwner) {
        if (SHMUserInfoUtils.getAccessToken().isNullOrEmpty()) {
            setCounts(0, 0)
            return
        }
        NetworkClient.newGet("message/unread_num")
            .withBaseUrl(NetworkConsts.APP_URL)
            .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
            .execute(owner, UnreadMsgNumResponse::class.java, object : RequestListener<UnreadMsgNumResponse>() {
                override fun onSuccess(response: UnreadMsgNumResponse) {
                    val data = response.data ?: return
                    setCounts(
                        data.unreadFansNum ?: 0,
                        (data.unreadLikeNum ?: 0) + (data.unreadReplyAndAtNum ?: 0) + (data.unreadNoticeNum ?: 0)
                    )
                }
            })
    }

    fun addMessageListener(listener: (String) -> Unit) {
        messageListeners.add(listener)
    }

    fun removeMessageListener(listener: (String) -> Unit) {
        messageListeners.remove(listener)
    }

    fun addFansListener(listener: (String) -> Unit) {
        fansListeners.add(listener)
    }

    fun removeFansListener(listener: (String) -> Unit) {
        fansListeners.remove(listener)
    }

    fun getFansCountText(): String = countText(fansCount)

    fun getMessageCountText(): String = countText(messageCount)

    fun getTotalCountText(): String = countText(fansCount + messageCount)

    private fun setCounts(fans: Int, messages: Int) {
        fansCount = fans
        messageCount = messages
        val total = getTotalCountText()
        totalListeners.forEach { it(total) }
        messageListeners.forEach { it(getMessageCountText()) }
        fansListeners.forEach { it(getFansCountText()) }
    }

    private fun countText(count: Int): String = when {
        count <= 0 -> ""
        count > 99 -> "99+"
        else -> count.toString()
    }
}
