/*
 * Keeps an activity entrance's data in local storage and shows it on screen. loadActiveTabData
 * fetches tab/query off the main thread and stores the response's data as JSON under
 * "buffer_active_tab". bindActiveEntrance later reads that same key, then either hides the
 * container or loads the icon and attaches a click that navigates to the stored url. The stored
 * string is the only link between them, so binding before any successful load hides the entrance.
 */
package com.sohu.mobile.active

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.core.network.newer.gson.GsonHolder
import com.core.network.newer.net.NetworkClient
import com.core.utils.DataStoreUtil
import com.core.utils.ImageLoader
import com.live.common.bean.mainpage.ActiveDataBean
import com.live.common.bean.mainpage.response.ActiveTabResponse
import com.live.common.constant.NetworkConsts
import com.sohu.action_core.Actions
import com.sohu.mobile.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
object ActiveEntranceManager {
    /**
     * 活动入口View的展示和点击逻辑
     * @param context 上下文
     * @param container 是View整体，没有可用数据时隐藏
     * @param imageView 展示入口图片
     */
    @JvmStatic
    fun bindActiveEntrance(context: Context, container: View, imageView: ImageView) {
        // A null stored value skips this block and falls through to hiding the container below.
        DataStoreUtil.getString("buffer_active_tab", "")?.let {
            // A parse failure is printed and also ends with the container hidden.
            try {
                val data = GsonHolder.gson.fromJson<ActiveDataBean>(it, ActiveDataBean::class.java)
                val isOn = data.isOn
                if (!isOn) {
                    container.visibility = View.GONE
                    return
                }
                ImageLoader.loadImageUrl(context, data.iconUp, imageView)
                imageView.setOnClickListener {
                    openActiveUrl(data, context, it)
                }
                // Visibility is never set to VISIBLE here, so the container keeps whatever state
                // the layout or an earlier bind left it in.
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        container.visibility = View.GONE
    }

    private fun openActiveUrl(activeDataBean: ActiveDataBean, context: Context, view: View) {
        // Navigates to the stored url with a push-in-from-bottom transition and no result
        // callback.
        Actions.build(activeDataBean.url)
            .withContext(context)
            .withTransition(R.anim.push_bottom_in, R.anim.stay_200)
            .navigationWithoutResult()
    }

    @Deprecated(message = "全局的协程作用域，最好放在LifeCycle的作用域下")
    fun loadActiveTabData(context: Context) {
        GlobalScope.launch {
            flow {
                // The request and both map steps run on IO because of flowOn below, and the empty
                // catch drops any failure, so nothing is stored then.
                emit(NetworkClient.apiService.doGet("${NetworkConsts.APP_URL}tab/query", emptyMap(), emptyMap()))
            }.map { it.string() }
                .map { GsonHolder.gson.fromJson(it, ActiveTabResponse::class.java) }
                .flowOn(Dispatchers.IO)
                .catch { }
                .collect {
                    if (it?.code == 0) {
                        // The cached entry is written only when the response code is 0 and either
                        // iconUp is non-null or the activity is not on (isOn false or null), so a
                        // switched-off activity replaces the previous cached value.
                        it.data.iconUp?.run {
                            ImageLoader.preloadImage(context, this)
                        }
                        if (it.data.iconUp != null || it.data.isOn != true) {
                            DataStoreUtil.putString(
                                "buffer_active_tab",
                                data = GsonHolder.gson.toJson(it.data)
                            )
                        }
                    }
                }
        }
    }
}
