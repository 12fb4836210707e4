/*
 * Wraps article collecting for callers: each call first asks the Actions router for the current
 * user, then passes that user's access_token to the shared CollectModel and reports the outcome
 * through an optional callback. collect sends forceLogin true and returns a numeric code, while
 * isCollected sends forceLogin false and returns a Boolean. Both return without any callback when
 * activity or newsId is null.
 */
package com.live.common.collect

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.core.network.callback.RequestListener
import com.core.network.exception.BaseException
import com.core.utils.ToastUtil
import com.live.common.bean.login.SHMUserInfo
import com.live.common.bean.news.CollectResponse
import com.live.common.bean.news.IsCollectedResponse
import com.live.common.collect.model.CollectModel
import com.sohu.action_core.Actions

object CollectManager {
    
    /**
     * Public var on a singleton, so every request from this object uses whichever model instance
     * is held here at call time.
     */
    var model = CollectModel()
    
    /**
     * 收藏文章
     * @param lifecycleOwner 生命周期所有者
     * @param activity 当前Activity
     * @param newsId 新闻ID
     * @param isCancel 是否取消收藏，true表示取消收藏
     * @param onResult 收藏结果回调，返回接口code：请求失败时为1，登录失败时为-1
     */
    fun collect(
        lifecycleOwner: LifecycleOwner,
        activity: Activity?,
        newsId: String?,
        isCancel: Boolean,
        onResult: ((Int) -> Any)?
    ) {
        // onResult is not invoked on this early return, so callers get no result for a null
        // activity or newsId.
        if (activity == null || newsId == null) {
            return
        }
        Actions
            .build("sohu://com.sohu.mobile/user/userInfo")
            .withContext(activity)
            .withBoolean("forceLogin", true).navigationWithRx().subscribe { result ->
                if (result.state <= 0) {
                    ToastUtil.showToast("登录失败")
                    onResult?.invoke(-1)
                    return@subscribe
                }
                val extras = result.extras
                val userInfo = extras.get("userInfo") as SHMUserInfo
                // isCancel is forwarded unchanged, so this one call both adds and removes a
                // collection depending on the flag.
                model.collectArticle(
                    lifecycleOwner,
                    userInfo.access_token,
                    isCancel,
                    newsId,
                    object : RequestListener<CollectResponse?>() {
                        override fun onSuccess(result: CollectResponse?) {
                            // 回调接口返回的code，无响应时为1
                            onResult?.invoke(result?.code ?: 1)
                        }

                        override fun onFailure(e: BaseException) {
                            // 请求失败时回调1
                            onResult?.invoke(1)
                            // onResult is called before the base RequestListener handling runs.
                            super.onFailure(e)
                        }
                    })
            }
    }
    
    /**
     * 查询文章收藏状态
     * @param lifecycleOwner 生命周期所有者
     * @param activity 当前Activity
     * @param newsId 新闻ID
     * @param onResult 查询结果回调，返回true表示已收藏，false表示未收藏
     */
    fun isCollected(
        lifecycleOwner: LifecycleOwner,
        activity: Activity?,
        newsId: String?,
        onResult: ((Boolean) -> Any)?
    ) {
        if (activity == null || newsId == null) {
            return
        }
        Actions
            .build("sohu://com.sohu.mobile/user/userInfo")
            .withContext(activity)
            .withBoolean("forceLogin", false).navigationWithRx().subscribe { result ->
                if (result.state <= 0) {
                    // 未登录，返回未收藏状态
                    onResult?.invoke(false)
                    return@subscribe
                }
                val extras = result.extras
                // With no userInfo in extras this returns without invoking onResult, so a callback
                // is not guaranteed on every path.
                val userInfo = extras.get("userInfo") as SHMUserInfo? ?: return@subscribe
                model.getCollectStatus(
                    lifecycleOwner,
                    userInfo.access_token,
                    newsId,
                    object : RequestListener<IsCollectedResponse?>() {
                        override fun onSuccess(result: IsCollectedResponse?) {
                            // 回调处理结果：data为true表示已收藏
                            onResult?.invoke(result?.data == true)
                        }

                        override fun onFailure(e: BaseException) {
                            // 回调处理结果：返回未收藏状态
                            onResult?.invoke(false)
                            // A failed query is reported to the caller as not collected before the
                            // base handling runs.
                            super.onFailure(e)
                        }
                    })
            }
    }
}
